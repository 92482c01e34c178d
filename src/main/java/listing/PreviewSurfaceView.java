/*
 * Provides the work list's preview surface, which requests a GLES 3 context and owns the
 * PreviewAgent handed out as its render agent.
 */
package listing;

import android.content.Context;

import app.scene.RenderAgent;
import app.scene.SceneSurfaceView;

/** The work list's 3D preview. The screen sets its renderer. */
public final class PreviewSurfaceView extends SceneSurfaceView {
    public final PreviewAgent agent;

    public PreviewSurfaceView(Context context) {
        super(context);
        // The board's cubes are drawn with GLES 3 instancing.
        setEGLContextClientVersion(3);
        // The agent is created after the context version is set.
        this.agent = new PreviewAgent(this);
    }

    @Override
    public RenderAgent getRenderAgent() {
        return agent;
    }
}
