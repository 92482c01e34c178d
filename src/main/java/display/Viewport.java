/*
 * Turns a touch position into a point the view can cast from.
 */
package display;

import viewing.Frustum;

/**
 * Maps screen pixels onto the near plane of the view.
 */
public final class Viewport {
    public final Frustum frustum;

    public Viewport(Frustum frustum) {
        this.frustum = frustum;
    }

    /** The point on the near plane, in camera space (w = 1), under the pixel (x, y). */
    public float[] unproject(float x, float y) {
        // x maps linearly from left at 0 to right at the screen width; the middle pixel gives
        // (left + right) / 2.
        float right = frustum.left + (frustum.right - frustum.left) * x / frustum.screenSize.width;
        // Screen y grows downward: y 0 gives TOP, and the full height gives -TOP.
        float up = Frustum.TOP - 2.0f * Frustum.TOP * y / frustum.screenSize.height;
        // The camera looks down -z, so the near plane lies at -NEAR.
        return new float[] {right, up, -Frustum.NEAR, 1.0f};
    }
}
