/*
 * Tests the axis navigations on small boards: a face search gathers the connected cells of the
 * start colour whose side towards the search direction is open, and a floor plan fills one layer
 * around existing tiles.
 */
package app.pathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.voxel2.CoordinateKey;
import app.voxel2.VoxelBounds;
import app.voxel2.VoxelCoordinate;
import board.Board;
import style.RgbTileStyle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class PlaneSearchTest {
  static final CoordinateKey RED = new CoordinateKey(new RgbTileStyle(255, 0, 0));
  static final CoordinateKey BLUE = new CoordinateKey(new RgbTileStyle(0, 0, 255));

  static VoxelCoordinate at(int x, int y, int z) {
    return new VoxelCoordinate(x, y, z);
  }

  @Test
  public void faceSearchStopsAtEmptyAndOtherColouredCells() {
    Board board = new Board(new VoxelBounds(0, 0, 0, 6, 4, 4), new HashMap<>());
    // Row y = 1 of plane z = 2: red red blue red, then a red cell after a gap; one red is covered in front.
    for (int x : new int[] {0, 1, 3, 5}) {
      board.setTile(at(x, 1, 2), RED);
    }
    board.setTile(at(2, 1, 2), BLUE);
    board.setTile(at(1, 2, 2), RED);
    board.setTile(at(1, 2, 1), BLUE);
    // Starting from (0,1,2) along -z, the region stops at the blue (2,1,2), and the red (1,2,2) is
    // left out because the blue (1,2,1) sits on its -z side.
    Set<VoxelCoordinate> region = new ZAxisNavigation(board, at(0, 1, 2), -1).createSearch().search();
    assertEquals(new HashSet<>(java.util.Arrays.asList(at(0, 1, 2), at(1, 1, 2))), region);
    // (4,1,2) is the empty gap, so a search started there finds nothing.
    assertTrue(new XAxisNavigation(board, at(4, 1, 2), 1).createSearch().search().isEmpty());
  }

  @Test
  public void floorFillStaysInsideTheBoardAndAroundTiles() {
    Board board = new Board(new VoxelBounds(0, 0, 0, 3, 3, 3), new HashMap<>());
    board.setTile(at(1, 1, 1), BLUE);
    UniformTilePlacements fill = (UniformTilePlacements) new YAxisNavigation(board, at(0, 0, 0), 1).plan(RED);
    // Layer y = 1 of the 3 by 3 board has 9 cells; the blue tile takes one, leaving 8.
    assertEquals(8, fill.cells.size());
    for (VoxelCoordinate cell : fill.cells) {
      assertTrue(cell.y == 1 && cell.x >= 0 && cell.x < 3 && cell.z >= 0 && cell.z < 3);
    }
    // Only the floor row (below the lowest layer) can be filled from.
    assertNull(new YAxisNavigation(board, at(0, 1, 0), 1).plan(RED));
  }
}
