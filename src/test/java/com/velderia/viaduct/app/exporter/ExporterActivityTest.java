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
import android.util.JsonReader;

import app.voxel2.CoordinateKey;
import app.voxel2.VoxelBounds;
import app.voxel2.VoxelCoordinate;
import archive.ArchiveInfo;
import board.Board;
import colors.TileColor;
import com.velderia.viaduct.R;
import config.ConfigProvider;
import model.WorkTitle;
import voxel.export.WorkId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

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
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  private static long saveWork() {
    HashMap<VoxelCoordinate, CoordinateKey> cells = new HashMap<>();
    cells.put(new VoxelCoordinate(1, 2, 3), new CoordinateKey(new TileColor(0xff112233)));
    cells.put(new VoxelCoordinate(0, 0, 0), new CoordinateKey(new TileColor(0xff445566)));
    return new ConfigProvider(RuntimeEnvironment.getApplication()).getPool().onVolumeRead(0L,
        new ArchiveInfo(10L, 20L, new WorkTitle("Tower")), null, new LinkedList(),
        Arrays.asList(new TileColor(0), new TileColor(0xff112233), new TileColor(0xff445566)),
        new ArrayList<>(), new Board(new VoxelBounds(), cells));
  }

  private static ExporterActivity start(long workId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExporterActivity.class)
        .putExtra("exporterParameter", new WorkId(workId));
    return Robolectric.buildActivity(ExporterActivity.class, intent).setup().get();
  }

  private static Object read(JsonReader r) throws IOException {
    switch (r.peek()) {
      case BEGIN_OBJECT:
        Map<String, Object> map = new HashMap<>();
        r.beginObject();
        while (r.hasNext()) map.put(r.nextName(), read(r));
        r.endObject();
        return map;
      case BEGIN_ARRAY:
        List<Object> list = new ArrayList<>();
        r.beginArray();
        while (r.hasNext()) list.add(read(r));
        r.endArray();
        return list;
      case NUMBER:
        return r.nextInt();
      default:
        return r.nextString();
    }
  }

  @Test
  public void exportToPickedDocumentWritesZipWithTheWork() throws Exception {
    long id = saveWork();
    ExporterActivity activity = start(id);
    activity.findViewById(R.id.export_button).performClick();
    Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());

    Uri document = Uri.parse("content://documents/picked.zip");
    ByteArrayOutputStream written = new ByteArrayOutputStream();
    shadowOf(activity.getContentResolver()).registerOutputStream(document, written);
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(document));
    shadowOf(Looper.getMainLooper()).idle();

    File zip = new File(activity.getCacheDir(), "read.zip");
    try (FileOutputStream out = new FileOutputStream(zip)) {
      written.writeTo(out);
    }
    ZipFile zipFile = new ZipFile(zip);
    Map<String, Object> root = (Map<String, Object>) read(new JsonReader(new InputStreamReader(
        zipFile.getInputStream(zipFile.getFileHeader("data.json")), "UTF-8")));
    assertEquals(2, root.get("voxelCount"));
    Map<String, Object> data = (Map<String, Object>) ((List<Object>) root.get("data")).get(0);
    assertEquals(Arrays.asList("0", "ff112233", "ff445566"), ((List<Object>) data.get("palette")).subList(0, 3));
    Map<String, Object> volume = (Map<String, Object>) ((List<Object>) data.get("volumes")).get(0);
    assertEquals("Tower", ((Map<String, Object>) volume.get("meta")).get("title"));
    assertEquals(Arrays.asList(0, 0, 0, 2, 3, 4), Arrays.asList(volume.get("beginX"), volume.get("beginY"),
        volume.get("beginZ"), volume.get("endX"), volume.get("endY"), volume.get("endZ")));
    List<Object> voxels = (List<Object>) volume.get("voxelData");
    assertEquals(2, voxels.size());
    for (Object voxel : voxels) {
      Map<String, Object> v = (Map<String, Object>) voxel;
      assertEquals(v.get("x").equals(0) ? 2 : 1, v.get("i"));
    }
    assertTrue(activity.findViewById(R.id.export_button).isEnabled());
  }

  @Test
  public void shareTargetGetsContentUriWithReadGrant() {
    ResolveInfo target = new ResolveInfo();
    target.nonLocalizedLabel = "Mail";
    target.activityInfo = new ActivityInfo();
    target.activityInfo.packageName = "org.example.mail";
    target.activityInfo.name = "org.example.mail.Compose";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("application/zip"), target);
    ExporterActivity activity = start(saveWork());
    assertEquals(2, activity.targetAdapter.getCount());

    activity.findViewById(R.id.export_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("org.example.mail.Compose", share.getComponent().getClassName());
    Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("com.velderia.viaduct.fileprovider", uri.getAuthority());
    assertTrue(uri.getLastPathSegment().startsWith("viaduct_"));
    assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
  }

  @Test
  public void emptyCustomNameDisablesExportAndUnknownWorkCancels() {
    ExporterActivity activity = start(saveWork());
    activity.findViewById(R.id.custom_name_checkbox).performClick();
    assertFalse(activity.findViewById(R.id.export_button).isEnabled());
    assertEquals(activity.getString(R.string.dlg_fil_req), activity.fileNameLayout.getError().toString());
    activity.fileNameInput.setText("mine");
    assertTrue(activity.findViewById(R.id.export_button).isEnabled());

    ExporterActivity unknown = start(999L);
    assertTrue(unknown.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(unknown).getResultCode());
  }
}
