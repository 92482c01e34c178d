/*
 * Checks SaveFileToLocalActivity, which takes a content URI and MIME type as extras, asks the user
 * for a place to save the document, copies the cached file there and deletes the cache copy. The
 * first test feeds the picker result back through the shadow activity and captures the written
 * bytes with a registered output stream. The second shows that without a MIME type the activity
 * finishes at once with RESULT_NONE and starts nothing.
 */
package com.velderia.viaduct.app.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveFileToLocalActivityTest {
  /**
   * The URI's last path segment, shared.zip, names the file in the app's cache dir that the
   * activity copies.
   */
  private static final Uri SHARED = Uri.parse("content://com.velderia.viaduct.fileprovider/cache/shared.zip");

  @Test
  public void copiesCachedFileToPickedDocumentAndDeletesIt() throws Exception {
    File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.zip");
    try (FileOutputStream out = new FileOutputStream(cached)) {
      out.write(new byte[] {1, 2, 3});
    }
    Intent intent = new Intent().putExtra("contentUri", SHARED).putExtra("mimeType", "application/zip");
    SaveFileToLocalActivity activity = Robolectric.buildActivity(SaveFileToLocalActivity.class, intent).setup().get();
    Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
    // The document title offered to the picker is the shared file's name.
    assertEquals("shared.zip", pick.getStringExtra(Intent.EXTRA_TITLE));

    Uri document = Uri.parse("content://documents/saved.zip");
    ByteArrayOutputStream written = new ByteArrayOutputStream();
    // Writes to the picked document go into this buffer, so the copied bytes can be compared with
    // what was cached.
    shadowOf(activity.getContentResolver()).registerOutputStream(document, written);
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(document));

    assertArrayEquals(new byte[] {1, 2, 3}, written.toByteArray());
    // The cache file is gone once the copy has finished.
    assertFalse(cached.exists());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void withoutMimeTypeFinishesWithNoResult() throws Exception {
    // The cached file exists, so only the missing MIME type explains the early finish.
    new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.zip").createNewFile();
    Intent intent = new Intent().putExtra("contentUri", SHARED);
    SaveFileToLocalActivity activity = Robolectric.buildActivity(SaveFileToLocalActivity.class, intent).setup().get();
    assertTrue(activity.isFinishing());
    assertEquals(SaveFileToLocalActivity.RESULT_NONE, shadowOf(activity).getResultCode());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
