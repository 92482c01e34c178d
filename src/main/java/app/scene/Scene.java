/*
 * Single callback for code that must react once scene building has finished.
 */
package app.scene;

/**
 * Told on the main thread when the renderer has built its scene.
 */
public interface Scene
{
        void onSceneReady();
}
