/*
 * Drives the import screens under Robolectric. Each import test builds a zip of the fixed export
 * JSON with zip4j, opens it in ImporterActivity2 through a view intent, and checks the works
 * database through a raw SQLite connection taken from the ConfigProvider pool. AsyncTask work runs
 * inline, so setup followed by a main-looper idle carries an import to its end. assertImported
 * holds the expectations shared by the successful paths. The launcher tests check the placeholder
 * shown when no app can pick a file, and that a picked document is forwarded to the importer and
 * its result passed back.
 */
package com.velderia.viaduct.app.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velderia.viaduct.R;

import app.voxel2.ColorPalette;
import colors.TileColor;
import config.ConfigProvider;
import db.work.WorkDatabase;
import target.LocalStorageItem;
import pool.ObjectPool;
import tile.TileStyle;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ImportTest {
  // The JSON that export writes: one volume, palette entries and a direct colour, recent colours.
  private static final String DATA = "{\"volumeCount\":1,\"voxelCount\":3,\"data\":[{\"palette\":[\"ff000000\","
      + "\"ff112233\",\"ff445566\"],\"volumes\":[{\"meta\":{\"title\":\"Tower\",\"creationTimestamp\":\"1000\","
      + "\"modificationTimestamp\":\"2000\"},\"beginX\":0,\"beginY\":0,\"beginZ\":0,\"endX\":2,\"endY\":3,\"endZ\":4,"
      + "\"voxelCount\":3,\"voxelData\":[{\"x\":0,\"y\":0,\"z\":0,\"i\":1},{\"x\":1,\"y\":2,\"z\":3,\"i\":2},"
      + "{\"x\":1,\"y\":0,\"z\":0,\"c\":\"ff778899\"}],\"recentlyUsedColors\":[\"ff445566\",\"ff778899\"]}]}]}";

  @Before
  public void runTasksInline() {
    // Runs every AsyncTask body on the calling thread, so the import has finished by the time the
    // activity's setup and the following idle return.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  private static Uri zip(String entry, String password) throws Exception {
    // Every call writes the same file in the app's files dir, so only one archive exists at a
    // time.
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "in.zip");
    // Deleting first makes sure the archive holds only the entry added below and not entries from
    // an earlier call.
    file.delete();
    ZipParameters parameters = new ZipParameters();
    parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
    parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
    parameters.setFileNameInZip(entry);
    // Tells zip4j the data comes from a stream rather than a file on disk, so the entry's name is
    // the one set above.
    parameters.setSourceExternalStream(true);
    // With a password the entry is AES-256 encrypted, which makes the importer ask for the
    // password before reading.
    if (password != null) {
      parameters.setEncryptFiles(true);
      parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
      parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
      parameters.setPassword(password);
    }
    // The entry's content is always DATA, so only the entry name and the encryption differ between
    // tests.
    new ZipFile(file).addStream(new ByteArrayInputStream(DATA.getBytes(StandardCharsets.UTF_8)), parameters);
    return Uri.fromFile(file);
  }

  private static ImporterActivity2 importActivity(Uri uri) {
    ImporterActivity2 activity = Robolectric.buildActivity(ImporterActivity2.class,
        new Intent(Intent.ACTION_VIEW, uri)).setup().get();
    // Drains what the import posted to the main thread, such as the result and finish, before the
    // test looks at the activity.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static ArrayList rows(String sql) {
    ObjectPool store = new ConfigProvider(RuntimeEnvironment.getApplication()).getPool();
    // Each call opens its own connection to the work database and closes it in the finally block,
    // so the test keeps no open handle between queries.
    SQLiteDatabase db = ((WorkDatabase) store.value).store.connection.open();
    Cursor c = db.rawQuery(sql, null);
    try {
      ArrayList<List<Object>> rows = new ArrayList<>();
      while (c.moveToNext()) {
        List<Object> row = new ArrayList<>();
        for (int i = 0; i < c.getColumnCount(); i++) {
          // String columns stay Strings and all others are read as long, so rows compare directly
          // with lists such as ("Tower", 1000L, 2000L).
          row.add(c.getType(i) == Cursor.FIELD_TYPE_STRING ? c.getString(i) : (Object) c.getLong(i));
        }
        rows.add(row);
      }
      return rows;
    } finally {
      c.close();
      db.close();
    }
  }

  private static void assertImported(ImporterActivity2 activity) {
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    ArrayList works = rows("SELECT work_id, work_title, creation_timestamp, modification_timestamp FROM works");
    assertEquals(1, works.size());
    List<Object> work = (List<Object>) works.get(0);
    // subList(1, 4) skips the generated work_id, whose value the test cannot know, and keeps the
    // title and both timestamps.
    assertEquals(Arrays.asList("Tower", 1000L, 2000L), work.subList(1, 4));
    long id = (Long) work.get(0);
    ObjectPool store = new ConfigProvider(RuntimeEnvironment.getApplication()).getPool();
    List<TileStyle> palette = Arrays.asList(new TileColor(0xff000000), new TileColor(0xff112233), new TileColor(0xff445566));
    // The palette is loaded by the id just read from the works row, so it also proves the palette
    // is linked to the new work.
    List<TileStyle> loaded = store.loadPalette(id);
    assertEquals(palette, loaded.subList(0, 3));
    // Entries the file does not give come from the default palette, so there are always 256.
    assertEquals(256, loaded.size());
    assertEquals(new TileColor(ColorPalette.colors[3]), loaded.get(3));
    assertEquals(Arrays.asList(new TileColor(0xff445566), new TileColor(0xff778899)), store.loadRecentColors(id));
    // Every voxel lies inside the bounds 0..2 x 0..3 x 0..4.
    assertEquals(Arrays.asList(Arrays.asList(0L, 0L, 0L, (long) 0xff112233), Arrays.asList(1L, 0L, 0L, (long) 0xff778899),
            Arrays.asList(1L, 2L, 3L, (long) 0xff445566)),
        rows("SELECT voxel_coordinate_x, voxel_coordinate_y, voxel_coordinate_z, voxel_color FROM work_voxels"
            + " ORDER BY voxel_coordinate_x, voxel_coordinate_y"));
  }

  @Test
  public void zipBecomesNewWorkAndFinishesOk() throws Exception {
    assertImported(importActivity(zip("data.json", null)));
  }

  @Test
  public void passwordZipAsksForPasswordThenImports() throws Exception {
    ImporterActivity2 activity = importActivity(zip("data.json", "secret"));
    // An encrypted archive stops the import: the activity stays open, shows the password fields
    // and sets the status text.
    assertFalse(activity.isFinishing());
    assertEquals(View.VISIBLE, activity.passwordLayout.getVisibility());
    assertEquals(activity.getString(R.string.import_password_required), activity.statusView.getText().toString());

    activity.passwordInput.setText("secret");
    // The button retries the import with the typed password; the idle lets its posted result
    // arrive before the same checks as the unencrypted case run.
    activity.importButton.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertImported(activity);
  }

  @Test
  public void zipWithoutDataImportsNothingAndSaysSo() throws Exception {
    // The archive holds no data.json, so the import finds nothing to read.
    ImporterActivity2 activity = importActivity(zip("other.json", null));
    assertFalse(activity.isFinishing());
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(R.string.import_nothing_found),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    // Nothing is written to the works table when the archive holds no data.
    assertEquals(0, rows("SELECT work_id FROM works").size());
  }

  @Test
  public void launcherWithoutImporterShowsPlaceholderAndDisablesBrowse() {
    ImporterLauncherActivity activity = Robolectric.buildActivity(ImporterLauncherActivity.class).setup().get();
    // No activity answers the pick intent in the test package manager, so the adapter holds only
    // the placeholder item and both the spinner and browse button are disabled.
    assertEquals(1, activity.adapter.getCount());
    LocalStorageItem item = (LocalStorageItem) activity.adapter.getItem(0);
    assertEquals(activity.getString(R.string.error_noImporterAvailable), item.label);
    assertFalse(activity.spinner.isEnabled());
    assertFalse(activity.browseButton.isEnabled());
  }

  @Test
  public void launcherSendsPickToChosenAppAndPassesImportResultOn() {
    ResolveInfo picker = new ResolveInfo();
    picker.activityInfo = new ActivityInfo();
    picker.activityInfo.packageName = "org.files";
    picker.activityInfo.name = "org.files.Pick";
    Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("application/zip").addCategory(Intent.CATEGORY_OPENABLE);
    // Registering a handler for this pick intent gives the launcher one app to offer, so browsing
    // becomes possible.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, picker);
    ImporterLauncherActivity activity = Robolectric.buildActivity(ImporterLauncherActivity.class).setup().get();

    activity.browseButton.performClick();
    IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals("org.files.Pick", sent.intent.getComponent().getClassName());
    Uri picked = Uri.parse("content://org.files/1");
    // Simulates the file app returning a document; the launcher then starts ImporterActivity2 for
    // result with that document as its data.
    shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().setData(picked));
    IntentForResult importer = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(ImporterActivity2.class.getName(), importer.intent.getComponent().getClassName());
    assertEquals(picked, importer.intent.getData());
    // The importer's OK result makes the launcher finish with OK as well.
    shadowOf(activity).receiveResult(importer.intent, Activity.RESULT_OK, null);
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
  }
}
