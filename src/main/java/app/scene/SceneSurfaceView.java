/*
 * GLSurfaceView base that tracks whether rendering is live and, when the surface is destroyed,
 * releases the renderer's scene on the GL thread before the surface goes. rendering is set true by
 * PostedAction kind 0 and false here.
 */
package app.scene;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import util.ClassInitRegistry;

import java.util.concurrent.CountDownLatch;

public abstract class SceneSurfaceView extends GLSurfaceView
{
        public boolean rendering = false;

        static
        {
                ClassInitRegistry.register(SceneSurfaceView.class);
        }
        
        public abstract RenderAgent getRenderAgent();
        
        /**
         * Falls back to 1000 while the view has no laid-out height, so callers never get zero or
         * less.
         */
        public final int getSurfaceViewHeight()
        {               
                int height = getHeight();
                if (height <= 0) {
                height = 1000;
                }
                return height;
        }
 
        public SceneSurfaceView(Context context)
        {
            super(context);
            
        }
        
        public void onReady() {}

		@Override
        public final void surfaceDestroyed(SurfaceHolder holder)
        {
			// Cleared first, so anything checking rendering stops treating the view as live during
			// teardown.
			rendering = false;
                // release the scene on the GL thread and wait for it
                CountDownLatch latch = new CountDownLatch(1);
                RenderAgent agent = getRenderAgent();
                queueEvent(new SceneReleaser(agent, latch));
                try
                {
                        // Blocks the UI thread until SceneReleaser has run, so the scene is
                        // unlocked while the surface still exists; an interrupt ends the wait
                        // early and teardown goes on.
                        latch.await();
                }
                catch (InterruptedException e)
                {
                }
                super.surfaceDestroyed(holder);
        }        

}
