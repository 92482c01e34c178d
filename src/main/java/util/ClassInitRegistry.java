/*
 * Collects classes that report their static initialization, plus thin wrappers for the support
 * toolbar, showing dialogs, renaming files and opening text writers.
 */
package util;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Classes record their initialization here from their static blocks; also the small screen and
 * file helpers that several screens share.
 */
public final class ClassInitRegistry {
  /**
   * A synchronized LinkedHashSet keeps first-registration order and drops duplicates; iterating it
   * still needs a synchronized block on the set, as Collections.synchronizedSet requires.
   */
  public static final Set<Class<?>> registered = Collections.synchronizedSet(new LinkedHashSet<>());

  private ClassInitRegistry() {}

  public static void register(Class<?> type) {
    registered.add(type);
  }

  public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar) {
    activity.setSupportActionBar(toolbar);
  }

  public static void showDialog(DialogFragment dialog, FragmentManager fragmentManager, String tag) {
    dialog.show(fragmentManager, tag);
  }

  /** Renames the file in its own folder; null when the name is taken or the rename fails. */
  public static File renameFile(File file, String newName) {
    File renamed = new File(file.getParentFile(), newName);
    // The exists check comes first, so the rename is not attempted onto a name already in use.
    if (renamed.exists() || !file.renameTo(renamed)) {
      return null;
    }
    return renamed;
  }

  public static BufferedWriter openWriter(File file, Charset charset) throws IOException {
    // FileOutputStream creates or truncates the file; the caller owns the returned writer, and
    // closing it closes the stream beneath.
    return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), charset));
  }
}
