/*
 * Base for renderer scenes; each subclass says how to release what it holds.
 */
package request;

/**
 * A scene the renderer holds; unlock() lets go of what it holds.
 */
public abstract class RenderScene {

    public abstract void releaseResources();

    public final void unlock() {
        releaseResources();
    }
}
