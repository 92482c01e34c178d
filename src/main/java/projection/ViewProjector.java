/*
 * Inverts a view matrix once and applies the inverse to four-component vectors.
 */
package projection;

import android.opengl.Matrix;

/**
 * Takes points and directions from camera space back to the scene, by the inverse of a view
 * matrix.
 */
public final class ViewProjector {
    public final float[] inverse = new float[16];

    public ViewProjector(float[] viewMatrix) {
        // Computed once, so later changes to viewMatrix are not seen.
        Matrix.invertM(inverse, 0, viewMatrix, 0);
    }

    /** in and out hold four floats; w = 1 for a point, w = 0 for a direction. */
    public void transformVector(float[] in, float[] out) {
        // out should be an array separate from in.
        Matrix.multiplyMV(out, 0, inverse, 0, in, 0);
    }
}
