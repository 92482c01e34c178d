/*
 * Groups several renderables into one, passing draw and release to each part in array order.
 */
package composite;

import app.gl.mesh.Renderable;

/**
 * Draws and releases its parts in order; a null part is skipped.
 */
public final class CompositeRenderable implements Renderable {
    /**
     * Used as given, not copied; entries may be null.
     */
    public final Renderable[] parts;

    public CompositeRenderable(Renderable[] parts) {
        this.parts = parts;
    }

    @Override
    public void release() {
        for (Renderable part : parts) {
            if (part != null) {
                part.release();
            }
        }
    }

    @Override
    public void draw(float[] mvpMatrix, float[] lightDirection, float[] mvMatrix) {
        for (Renderable part : parts) {
            if (part != null) {
                part.draw(mvpMatrix, lightDirection, mvMatrix);
            }
        }
    }
}
