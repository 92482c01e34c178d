package pool;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.voxel2.ColorPalette;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelBounds;
import app.voxel2.VoxelCoordinate;
import archive.ArchiveInfo;
import board.Board;
import colors.TileColor;
import config.ConfigProvider;
import db.SqlHelper;
import db.work.WorkDatabase;
import model.WorkTitle;
import tile.TileStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObjectPoolTest {
  @Test
  public void storedWorkReadsBackEqual() {
    ObjectPool store = new ConfigProvider(RuntimeEnvironment.getApplication()).getPool();
    HashMap<VoxelCoordinate, CoordinateKey> cells = new HashMap<>();
    cells.put(new VoxelCoordinate(1, 2, 3), new CoordinateKey(new TileColor(0xff112233)));
    cells.put(new VoxelCoordinate(0, 0, 0), new CoordinateKey(new TileColor(0xff445566)));
    List<TileStyle> palette = Arrays.asList(new TileColor(0), new TileColor(0xff112233), new TileColor(0xff445566));
    List<TileStyle> recent = Arrays.asList(new TileColor(0xff445566), new TileColor(0xff778899));

    long id = store.onVolumeRead(5L, new ArchiveInfo(10L, 20L, new WorkTitle("Tower")), null, new LinkedList(),
        palette, recent, new Board(new VoxelBounds(0, 0, 0, 2, 3, 4), cells));
    long other = store.onVolumeRead(5L, new ArchiveInfo(1L, 1L, new WorkTitle("")), null, new LinkedList(),
        palette, recent, new Board(new VoxelBounds(), new HashMap<>()));

    ArrayList<TileStyle> loaded = store.loadPalette(id);
    assertEquals(256, loaded.size());
    assertEquals(palette, loaded.subList(0, 3));
    assertEquals(new TileColor(ColorPalette.colors[3]), loaded.get(3));
    assertEquals(recent, store.loadRecentColors(id));

    SQLiteDatabase db = ((WorkDatabase) store.value).store.connection.open();
    try {
      ArrayList voxels = SqlHelper.queryList(
          (Cursor c) -> Arrays.asList(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3)), db,
          "SELECT voxel_coordinate_x       ,voxel_coordinate_y       ,voxel_coordinate_z       ,voxel_color   FROM work_voxels  WHERE work_id       = ? ",
          id);
      voxels.sort((a, b) -> ((List<Integer>) a).get(0) - ((List<Integer>) b).get(0));
      assertEquals(Arrays.asList(Arrays.asList(0, 0, 0, 0xff445566), Arrays.asList(1, 2, 3, 0xff112233)), voxels);
      assertEquals(0, SqlHelper.queryList(c -> c, db, "SELECT work_id FROM work_voxels WHERE work_id = ?", other).size());
      Cursor work = db.rawQuery("SELECT work_title, creation_timestamp, modification_timestamp FROM works WHERE work_id = ?",
          new String[] {Long.toString(id)});
      work.moveToFirst();
      assertEquals("Tower", work.getString(0));
      assertEquals(10L, work.getLong(1));
      assertEquals(20L, work.getLong(2));
      work.close();
    } finally {
      db.close();
    }
  }
}
