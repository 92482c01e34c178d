/*
 * Base GLSurfaceView.Renderer that runs a scene's life on the GL thread. onSurfaceCreated calls
 * initialize and onSurfaceChanged calls resize and flags setup. onDrawFrame creates the scene if
 * there is none, runs onSetup once after a size change and then draws. Each new scene is announced
 * to the main thread with a kind-0 PostedAction carrying a fresh scene handle. SceneReleaser
 * clears scene, so the following frame starts this cycle again.
 */
package app.scene;

import android.opengl.GLSurfaceView;

import request.RenderScene;
import util.ClassInitRegistry;

import java.util.Objects;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class SceneRenderer<SceneAgentT extends RenderAgent,SceneT extends RenderScene> implements GLSurfaceView.Renderer
{
        static
        {
                ClassInitRegistry.register(SceneRenderer.class);
        }

        public final SceneAgentT agent;
        
        public SceneT scene = null;
        
        public boolean pendingSetup = false;
                
        /**
         * Throws NullPointerException before the first frame or after a release.
         */
        public final SceneT getScene()
        {
                Objects.requireNonNull(scene);
                return scene;
        }
                
        public SceneRenderer(SceneAgentT agent)
        {
                this.agent = agent;
        }
        
        public abstract void drawFrame();
        public abstract SceneT createScene();
        public abstract void initialize();
        public abstract void resize(int width, int height);
        
        public void onSetup()
        {
                
        }
        
        @Override
                public final void onDrawFrame(GL10 gl)
        {
                if (scene == null)
                {
                        // The scene is created before the post, so it already exists when the UI
                        // thread reacts to the announcement.
                        scene = createScene();
                        agent.handler.post(new PostedAction(0, agent, agent.createSceneHandle()));
                }
                // Runs after scene creation so setup can use the scene; a size change that comes
                // before the first frame is handled on that frame.
                if (pendingSetup)
                {
                        onSetup();
                        pendingSetup = false;
                }
                drawFrame();
        }

        @Override
        public final void onSurfaceChanged(GL10 gl, int width, int height)
        {
                resize(width, height);
                if (!pendingSetup)
                {
                        pendingSetup = true;
                }
        }

        @Override
        public final void onSurfaceCreated(GL10 gl, EGLConfig config)
        {
                initialize();
        }

}
