/*
 * Links a SceneSurfaceView to its renderer and scene handle, which subclasses create. The Handler
 * is bound to the main looper, so GL-thread code such as SceneRenderer can post work like
 * PostedAction back to the UI thread. requestRender simply asks the view for a new frame.
 */
package app.scene;

import android.os.Handler;
import android.os.Looper;

public abstract class RenderAgent
{
    public abstract SceneRenderer<?, ?> createRenderer();

    public abstract Scene createSceneHandle();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final SceneSurfaceView view;

    public RenderAgent(SceneSurfaceView view)
    {
        this.view = view;
    }

    public final void requestRender()
    {
        view.requestRender();
    }
}
