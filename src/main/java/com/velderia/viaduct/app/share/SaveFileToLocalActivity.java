/*
 * Saves a file from the app's cache directory to a location the user picks. onCreate takes a
 * content URI from a SEND, VIEW or custom intent and maps its path after the first segment to a
 * file in the cache directory. It rejects paths that resolve outside that directory and opens the
 * create-document screen, titled with the display name and typed with the mimeType extra.
 * onActivityResult copies the file into the chosen URI, deletes the cached copy and shows a toast.
 * Each failure path ends with RESULT_NONE and finish.
 */
package com.velderia.viaduct.app.share;

import util.ClassInitRegistry;
import util.StreamUtils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import archive.ArchiveReader;

import com.velderia.viaduct.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Activity that saves a share file to a user-selected location.
 */
public final class SaveFileToLocalActivity extends Activity {
  public static final int RESULT_NONE = 0;
  private static final int REQUEST_SAVE_FILE = 1;

  static {
    ClassInitRegistry.register(SaveFileToLocalActivity.class);
  }

  /**
   * Set in onCreate on each creation, including after recreation, because the intent is parsed
   * again; onActivityResult reads file from here.
   */
  public File file;
  public String displayName;
  public String mimeType;

  @Override
  public final void onActivityResult(
      int requestCode,
      int resultCode,
      Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A cancelled picker, another request code or a missing URI all fall through to RESULT_NONE
    // below.
    if (requestCode == REQUEST_SAVE_FILE && resultCode == RESULT_OK) {
      Uri uri = data == null ? null : data.getData();
      if (uri != null) {
        try {
          ContentResolver contentResolver = getContentResolver();

          // Mode "rwt" truncates the target, so writing a shorter file over an existing document
          // leaves none of its old bytes behind.
          OutputStream outputStream = contentResolver.openOutputStream(uri, "rwt");
          try {
            ArchiveReader.copy(file, outputStream);
          } finally {
            // Closing in finally releases the stream even when the copy throws.
            StreamUtils.close(outputStream);
          }
          // The cached file is deleted only after the copy and the close return without throwing. A
          // failed copy or close leaves it in place.
          file.delete();

          Toast.makeText(
              this, getString(R.string.share_save_success), Toast.LENGTH_SHORT).show();
          setResult(RESULT_OK);
          finish();

        } catch (IOException ioException) {
          Toast.makeText(this, getString(R.string.share_save_error), Toast.LENGTH_LONG).show();
          setResult(RESULT_NONE);
          finish();
        }

        // Both branches above have already set a result and finished, so the fallback below is
        // skipped.
        return;
      }
    }

    setResult(RESULT_NONE);
    finish();
  }

  @Override
  public final void onCreate(Bundle state) {
    super.onCreate(state);

    // Get the content URI from the intent; its path locates the file

    Intent intent = getIntent();
    Uri contentUri = null;
    if (intent != null) {
      String action = intent.getAction();
      if (Intent.ACTION_SEND.equals(intent.getAction())) {
        contentUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
      } else if (Intent.ACTION_VIEW.equals(action)) {
        contentUri = intent.getData();
      } else {
        // Any other action reads a "contentUri" extra; a null intent leaves contentUri null and
        // the screen closes.
        contentUri = intent.getParcelableExtra("contentUri");
      }
    }

    if (contentUri == null) {
      setResult(RESULT_NONE);
      finish();
      return;
    }

    // The first path segment is not used; the rest names a file in the cache directory

    String uriPath = contentUri.getEncodedPath();
    // For the path "/share/report%20a.zip" the second slash is at index 6, so fileName becomes
    // "report a.zip"; a single-segment path such as "/file" gives -1 and aborts.
    int slashIndex = uriPath == null ? -1 : uriPath.indexOf('/', 1);
    if (slashIndex < 0) {
      setResult(RESULT_NONE);
      finish();
      return;
    }

    Uri.decode(uriPath.substring(1, slashIndex));

    String fileName = Uri.decode(uriPath.substring(slashIndex + 1));
    File cacheDir = getCacheDir();
    File file = new File(cacheDir, fileName);
    // The file must exist and, after resolving "..", still lie under the cache directory.
    if (!file.exists() || !isInDirectory(cacheDir, file)) {
      setResult(RESULT_NONE);
      finish();
      return;
    }

    // Falls back to the file's own name when the URI has no non-empty displayName parameter.
    String displayName = contentUri.getQueryParameter("displayName");
    if (TextUtils.isEmpty(displayName)) {
      displayName = file.getName();
    }

    String mimeType = (String)intent.getSerializableExtra("mimeType");

    // Abort if any intent params were invalid

    if (mimeType == null) {
      setResult(RESULT_NONE);
      finish();
      return;
    }

    this.file = file;
    this.displayName = displayName;
    this.mimeType = mimeType;

    // Only the first creation opens the picker, so a recreated activity does not show a second one
    // and still receives the pending result.
    if (state == null) {
      Intent createIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
      createIntent.setType(mimeType);
      createIntent.putExtra(Intent.EXTRA_TITLE, displayName);
      createIntent.addCategory(Intent.CATEGORY_OPENABLE);
      startActivityForResult(createIntent, REQUEST_SAVE_FILE);
    }
  }

  // Keeps the decoded file name from leaving the directory (for example through "..")
  private static boolean isInDirectory(File directory, File file) {
    try {
      // The trailing separator keeps a sibling such as "/data/cache2/x" from passing as inside
      // "/data/cache".
      String directoryPath = directory.getCanonicalPath() + File.separator;
      return file.getCanonicalPath().startsWith(directoryPath);
    } catch (IOException ioException) {
      // A path that cannot be resolved is treated as outside the directory.
      return false;
    }
  }
}
