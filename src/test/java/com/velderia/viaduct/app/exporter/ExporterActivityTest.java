/*
 * Exercises ExporterActivity end to end on a fresh database: a work is saved through the app's
 * pool and the activity is started for it, then each test presses export and follows the resulting
 * intent, checking either the written ZIP by importing it back, the share intent, or the input
 * checks.
 */
package com.velderia.viaduct.app.exporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.database.sqlite.SQLiteDatabase;

import app.voxel2.CoordinateKey;
import app.voxel2.VoxelBounds;
import app.voxel2.VoxelCoordinate;
import archive.ArchiveInfo;
import board.Board;
import colors.TileColor;
import com.velderia.viaduct.R;
import app.zip.reader.ZipExtractor;
import config.ConfigProvider;
import db.SqlHelper;
import db.work.WorkDatabase;
import pool.ObjectPool;
import voxel.export.WorkRecord;
import model.WorkTitle;
import voxel.export.WorkId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ExporterActivityTest {
  @Before
  public void runTasksInline() {
    // AsyncTask work then runs on the calling thread, so an export has finished before the test's
    // next line.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  private static long saveWork() {
    HashMap<VoxelCoordinate, CoordinateKey> cells = new HashMap<>();
    // The two voxel colours match palette entries 1 and 2 below.
    cells.put(new VoxelCoordinate(1, 2, 3), new CoordinateKey(new TileColor(0xff112233)));
    cells.put(new VoxelCoordinate(0, 0, 0), new CoordinateKey(new TileColor(0xff445566)));
    // Returns the id the pool assigns to the new work.
    return new ConfigProvider(RuntimeEnvironment.getApplication()).getPool().insertWork(0L,
        new ArchiveInfo(10L, 20L, new WorkTitle("Tower")), null, new LinkedList(),
        Arrays.asList(new TileColor(0), new TileColor(0xff112233), new TileColor(0xff445566)),
        new ArrayList<>(), new Board(new VoxelBounds(), cells));
  }

  private static ExporterActivity start(long workId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExporterActivity.class)
        .putExtra("exporterParameter", new WorkId(workId));
    return Robolectric.buildActivity(ExporterActivity.class, intent).setup().get();
  }

  private static List<Object> voxels(ObjectPool store, long workId) {
    SQLiteDatabase db = ((WorkDatabase) store.value).store.connection.open();
    // ORDER BY x puts both works' rows in the same order, as the two voxels differ in x; the
    // finally block closes the handle opened just above.
    try {
      return SqlHelper.queryList(c -> Arrays.asList(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3)), db,
          "SELECT voxel_coordinate_x, voxel_coordinate_y, voxel_coordinate_z, voxel_color FROM work_voxels"
              + " WHERE work_id = ? ORDER BY voxel_coordinate_x", workId);
    } finally {
      db.close();
    }
  }

  @Test
  public void exportToPickedDocumentWritesZipWithTheWork() throws Exception {
    long id = saveWork();
    ExporterActivity activity = start(id);
    activity.findViewById(R.id.export_button).performClick();
    // The click starts a create-document picker whose suggested name begins with the default
    // prefix.
    Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
    assertTrue(pick.getStringExtra(Intent.EXTRA_TITLE).startsWith("viaduct_0001_"));

    Uri document = Uri.parse("content://documents/picked.zip");
    ByteArrayOutputStream written = new ByteArrayOutputStream();
    // Writes to the picked URI land in this in-memory stream.
    shadowOf(activity.getContentResolver()).registerOutputStream(document, written);
    // Delivering RESULT_OK with the URI starts the export; the idle that follows runs what it
    // posts back to the main thread.
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(document));
    shadowOf(Looper.getMainLooper()).idle();

    // ZipFile reads from a File, so the bytes are copied to the cache folder first.
    File zip = new File(activity.getCacheDir(), "read.zip");
    try (FileOutputStream out = new FileOutputStream(zip)) {
      written.writeTo(out);
    }
    // The app's own import reads the ZIP back into a new work equal to the exported one.
    ObjectPool store = new ConfigProvider(activity).getPool();
    assertEquals(1, new ZipExtractor(new ZipFile(zip), store).extract());
    // The import adds one work right after the exported one, so its id is id + 1.
    long copy = id + 1;
    assertEquals("Tower", WorkRecord.load(new WorkId(copy), store).work.getTitle().value);
    assertEquals(store.loadPalette(id), store.loadPalette(copy));
    assertEquals(voxels(store, id), voxels(store, copy));
    assertEquals(2, voxels(store, copy).size());
    // The button is enabled again once the export is done.
    assertTrue(activity.findViewById(R.id.export_button).isEnabled());
  }

  @Test
  public void customNamedExportGoesToShareTargetWithReadGrantAndNamesThePicker() {
    // A fake share target that accepts application/zip through ACTION_SEND.
    ResolveInfo target = new ResolveInfo();
    target.nonLocalizedLabel = "Mail";
    target.activityInfo = new ActivityInfo();
    target.activityInfo.packageName = "org.example.mail";
    target.activityInfo.name = "org.example.mail.Compose";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("application/zip"), target);
    ExporterActivity activity = start(saveWork());
    // The share target plus one more entry; as the two exports below show, position 0, the
    // default, is the share target and position 1 is the document picker.
    assertEquals(2, activity.targetAdapter.getCount());

    activity.findViewById(R.id.custom_name_checkbox).performClick();
    activity.fileNameInput.setText("towerofcolours");
    activity.findViewById(R.id.export_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("org.example.mail.Compose", share.getComponent().getClassName());
    Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("com.velderia.viaduct.fileprovider", uri.getAuthority());
    // The share goes through the app's FileProvider under the custom name plus .zip, with a read
    // grant so the receiving app can open it.
    assertEquals("towerofcolours.zip", uri.getLastPathSegment());
    assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

    activity.fileNameInput.setText("towerofcolours");
    // Position 1 makes the same name the picker's suggested title instead.
    activity.destinationSpinner.setSelection(1);
    activity.findViewById(R.id.export_button).performClick();
    Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals("towerofcolours.zip", pick.getStringExtra(Intent.EXTRA_TITLE));
  }

  @Test
  public void emptyCustomNameDisablesExportAndUnknownWorkCancels() {
    ExporterActivity activity = start(saveWork());
    activity.findViewById(R.id.custom_name_checkbox).performClick();
    // Checking the custom-name box while the field is empty disables export and shows the
    // required-name error until text is typed.
    assertFalse(activity.findViewById(R.id.export_button).isEnabled());
    assertEquals(activity.getString(R.string.dlg_fil_req), activity.fileNameLayout.getError().toString());
    activity.fileNameInput.setText("mine");
    assertTrue(activity.findViewById(R.id.export_button).isEnabled());

    // 999 matches no saved work, so the activity finishes with RESULT_CANCELED.
    ExporterActivity unknown = start(999L);
    assertTrue(unknown.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(unknown).getResultCode());
  }
}
