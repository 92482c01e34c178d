/*
 * Holds the eye, the target and two turning angles of the view: lookFrom sets the angles for a
 * preset direction, moveBy shifts the eye, and writeMatrix builds the view matrix from all four.
 */
package viewing;

import android.opengl.Matrix;

import camera.ViewDirection;

/**
 * Looks from position at target, the scene turned about the target by rotation (degrees about the
 * vertical axis) and tilt (degrees, positive looks from above). position stays straight in front
 * of the target along z, so moving it moves the eye in camera space.
 */
public final class Camera {
    public final float[] position = new float[3];
    public final float[] target = new float[3];
    public float rotation;
    public float tilt;

    public void lookFrom(ViewDirection direction) {
        switch (direction) {
            case FRONT:
                rotation = 0.0f;
                tilt = 0.0f;
                break;
            case BACK:
                rotation = 180.0f;
                tilt = 0.0f;
                break;
            case RIGHT:
                rotation = -90.0f;
                tilt = 0.0f;
                break;
            case LEFT:
                rotation = 90.0f;
                tilt = 0.0f;
                break;
            case TOP:
                rotation = 0.0f;
                tilt = 90.0f;
                break;
            case BOTTOM:
                rotation = 0.0f;
                tilt = -90.0f;
                break;
            default:
                // Equal angles to the three axes, from the front, right and above.
                rotation = -45.0f;
                // atan(1/√2) is about 35.26 degrees, so this view sits about 35 degrees above the
                // horizontal.
                tilt = (float) Math.toDegrees(Math.atan(1.0 / Math.sqrt(2.0)));
                break;
        }
    }

    /** Writes the view matrix. */
    public void writeMatrix(float[] matrix) {
        Matrix.setLookAtM(matrix, 0, position[0], position[1], position[2], target[0], target[1], target[2], 0.0f, 1.0f, 0.0f);
        // Each Matrix call multiplies on the right, so vertices meet these steps in reverse: moved
        // so the target is at the origin, turned by rotation about y, tilted about x, moved back,
        // then seen through the look-at.
        Matrix.translateM(matrix, 0, target[0], target[1], target[2]);
        // Example: with tilt 90, a point one unit above the target ends up one unit along +z,
        // towards an eye on the +z side, so TOP looks down on the scene.
        Matrix.rotateM(matrix, 0, tilt, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(matrix, 0, rotation, 0.0f, 1.0f, 0.0f);
        Matrix.translateM(matrix, 0, -target[0], -target[1], -target[2]);
    }

    /** Moves the eye by (x, y, z) in camera space: right, up and back. */
    public void moveBy(float x, float y, float z) {
        position[0] += x;
        position[1] += y;
        position[2] += z;
    }
}
