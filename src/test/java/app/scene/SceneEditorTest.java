/*
 * Drives SceneEditor through screen taps on a 4 by 4 by 4 board: each tap aims a camera at one
 * cell's centre and the editor applies its tool, while this test, registered as a ModelListener,
 * records the reported change and the picked colour so that each change can be reverted and
 * checked.
 */
package app.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.voxel2.CoordinateKey;
import app.voxel2.VoxelBounds;
import app.voxel2.VoxelCoordinate;
import board.Board;
import board.TilePlacement;
import camera.ViewDirection;
import display.Viewport;
import pool.ObjectPool;
import style.RgbTileStyle;
import viewing.Camera;
import viewing.Frustum;
import viewing.ScreenSize;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneEditorTest implements ModelListener {
  static final CoordinateKey RED = new CoordinateKey(new RgbTileStyle(255, 0, 0));
  static final CoordinateKey BLUE = new CoordinateKey(new RgbTileStyle(0, 0, 255));
  static final CoordinateKey GREEN = new CoordinateKey(new RgbTileStyle(0, 255, 0));

  final Board board = new Board(new VoxelBounds(0, 0, 0, 4, 4, 4), new HashMap<>());
  final SceneEditor editor = new SceneEditor();
  /**
   * A 100 by 100 screen gives a square frustum from -1 to 1, and its centre is pixel (50, 50).
   */
  final Viewport viewport = new Viewport(new Frustum(new ScreenSize(100, 100)));
  TilePlacement changed;
  CoordinateKey picked;

  @Override
  public void onItemSelected(VoxelCoordinate item, CoordinateKey key) {
    picked = key;
  }

  @Override
  public void onModelChanged(TilePlacement change) {
    changed = change;
  }

  static VoxelCoordinate at(int x, int y, int z) {
    return new VoxelCoordinate(x, y, z);
  }

  /** Taps the middle of the screen with the camera looking from direction at the centre of cell (x, y, z). */
  boolean tap(ToolMode mode, ViewDirection direction, float x, float y, float z) {
    Camera camera = new Camera();
    // Cells are half a unit wide and cell z runs towards -z, so cell (1, 1, 1) is centred at
    // (0.75, 0.75, -0.75).
    camera.target[0] = (x + 0.5f) * 0.5f;
    camera.target[1] = (y + 0.5f) * 0.5f;
    camera.target[2] = -(z + 0.5f) * 0.5f;
    System.arraycopy(camera.target, 0, camera.position, 0, 3);
    // The eye sits 20 units along +z from the cell, so lookFrom's angles turn the scene about the
    // cell and the central ray passes through it.
    camera.position[2] += 20;
    camera.lookFrom(direction);
    editor.mode = mode;
    // Cleared so that a tap reporting no change leaves null, and a later revert then fails instead
    // of undoing an earlier change.
    changed = null;
    return editor.onTap(camera, viewport, 50, 50);
  }

  void setUp() {
    board.setTile(at(1, 1, 1), RED);
    board.setTile(at(2, 1, 1), RED);
    board.setTile(at(1, 1, 2), BLUE);
    editor.setModel(new ObjectPool(board));
    editor.color = GREEN.key;
    ((java.util.LinkedList) editor.listeners.items).add(this);
  }

  void assertReverts(HashMap<VoxelCoordinate, CoordinateKey> before) {
    // Checks first that the tool changed something, then that revert restores the exact cell map.
    assertFalse(before.equals(board.cells));
    changed.revert(board);
    assertEquals(before, board.cells);
  }

  @Test
  public void tapRayHitsTheFaceTowardsTheEyeElseTheFloor() {
    setUp();
    assertTrue(tap(ToolMode.ADD, ViewDirection.FRONT, 1, 1, 1));
    // From the front the eye is on the low-z side, so the new cell is (1,1,0).
    assertEquals(GREEN, board.getCell(at(1, 1, 0)));
    assertTrue(tap(ToolMode.ADD, ViewDirection.RIGHT, 1, 1, 2));
    assertEquals(GREEN, board.getCell(at(2, 1, 2)));
    assertTrue(tap(ToolMode.ADD, ViewDirection.TOP, 3, 2, 3));
    // An empty column seen from above reaches the floor, so the cell is placed on layer y = 1.
    assertEquals(GREEN, board.getCell(at(3, 1, 3)));
    // Off the board the ray meets nothing; the floor itself cannot be removed.
    assertFalse(tap(ToolMode.ADD, ViewDirection.FRONT, 3, 3, 3));
    assertFalse(tap(ToolMode.REMOVE, ViewDirection.TOP, 0, 2, 0));
    // The three tiles from setUp plus the three added here.
    assertEquals(6, board.cells.size());
  }

  @Test
  public void eachToolChangesTheBoardAndItsRevertRestoresIt() {
    setUp();
    HashMap<VoxelCoordinate, CoordinateKey> before = new HashMap<>(board.cells);
    assertTrue(tap(ToolMode.ADD, ViewDirection.TOP, 1, 1, 1));
    assertEquals(GREEN, board.getCell(at(1, 2, 1)));
    assertReverts(before);
    assertTrue(tap(ToolMode.PAINT, ViewDirection.TOP, 1, 1, 1));
    assertEquals(GREEN, board.getCell(at(1, 1, 1)));
    assertEquals(GREEN.key, changed.style());
    assertReverts(before);
    assertTrue(tap(ToolMode.REMOVE, ViewDirection.TOP, 1, 1, 1));
    assertNull(board.getCell(at(1, 1, 1)));
    assertReverts(before);
    assertFalse(tap(ToolMode.PICK, ViewDirection.TOP, 1, 1, 2));
    assertEquals(BLUE, picked);
    // The red top faces grow by one layer in red; the blue cell beside them does not.
    assertTrue(tap(ToolMode.EXTRUDE, ViewDirection.TOP, 1, 1, 1));
    // The two red cells each gain one cell above: 3 + 2 = 5.
    assertEquals(5, board.cells.size());
    assertEquals(RED, board.getCell(at(2, 2, 1)));
    assertReverts(before);
    // On the floor it fills the free floor cells with the colour.
    assertTrue(tap(ToolMode.EXTRUDE, ViewDirection.TOP, 3, 0, 3));
    // The 16 cells of layer y = 1, less the 3 already occupied, give 13 new ones and 16 in all.
    assertEquals(16, board.cells.size());
    assertEquals(GREEN, board.getCell(at(0, 1, 0)));
    assertReverts(before);
  }
}
