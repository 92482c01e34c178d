/*
 * Checks Camera.lookFrom for every ViewDirection by recovering the eye position from the view
 * matrix it writes. Inverting that matrix and applying it to the origin gives the eye in scene
 * space, which must lie ten units from the target along the direction's expected side.
 */
package viewing;

import static org.junit.Assert.assertEquals;

import android.opengl.Matrix;

import camera.ViewDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
  /** The eye's offset from the target, in the scene, for each direction (x right, y up, z towards the front). */
  @Test
  public void directionsPutTheEyeOnTheirSide() {
    // Rows follow ViewDirection's ordinal order; the last, {1,1,1}, is the diagonal view.
    float[][] expected = {{0, 0, 1}, {0, 0, -1}, {1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {1, 1, 1}};
    Camera camera = new Camera();
    camera.target[0] = 2;
    camera.target[1] = 1;
    camera.target[2] = -3;
    camera.position[0] = 2;
    camera.position[1] = 1;
    // The eye starts 10 units from the target (7 - (-3) on z), and every direction is expected to
    // keep that distance.
    camera.position[2] = 7;
    for (ViewDirection direction : ViewDirection.values()) {
      camera.lookFrom(direction);
      float[] view = new float[16];
      float[] inverse = new float[16];
      float[] eye = new float[4];
      camera.writeMatrix(view);
      Matrix.invertM(inverse, 0, view, 0);
      // The inverse view matrix maps the camera-space origin back to the eye's position in the
      // scene.
      Matrix.multiplyMV(eye, 0, inverse, 0, new float[] {0, 0, 0, 1}, 0);
      float[] side = expected[direction.ordinal()];
      // Scales each side to length 10, so {0,0,1} expects an offset of 10 on z, and {1,1,1}
      // expects 10/√3, about 5.774, on each axis.
      float scale = 10f / Matrix.length(side[0], side[1], side[2]);
      for (int i = 0; i < 3; i++) {
        assertEquals(direction + " axis " + i, side[i] * scale, eye[i] - camera.target[i], 1e-3f);
      }
    }
  }
}
