/*
 * Runs on the GL thread through queueEvent. It unlocks and clears the renderer's scene, so the
 * next frame creates and announces a new one. It then counts down the latch, which the UI thread
 * waits on in surfaceDestroyed. The count-down happens whether or not a scene existed, so the
 * waiter is released either way.
 */
package app.scene;

import request.RenderScene;

import java.util.concurrent.CountDownLatch;

public final class SceneReleaser implements Runnable {
    public final RenderAgent agent;
    public final CountDownLatch latch;

    public SceneReleaser(RenderAgent agent, CountDownLatch latch) {
        this.agent = agent;
        this.latch = latch;
    }

    @Override
    public final void run() {
        SceneRenderer<?, ?> renderer = agent.createRenderer();
        RenderScene scene = renderer.scene;
        if (scene != null) {
            scene.unlock();
            renderer.scene = null;
        }
        latch.countDown();
    }
}
