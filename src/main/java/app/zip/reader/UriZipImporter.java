/*
 * Imports a zip archive reached through a content URI. await copies the URI's bytes into a cache
 * file, opens it with zip4j, applies the password when the archive is encrypted, and runs
 * ZipExtractor with the listener set beforehand. It returns the extractor's count and wraps zip,
 * I/O, index and security failures in ExecutionException.
 */
package app.zip.reader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

import app.async.BlockingTask;
import app.async.ProgressListener;
import app.strings.StringUtils;
import config.ConfigProvider;
import fileio.FileOutputs;
import fileio.WriteOption;
import util.ClassInitRegistry;
import util.StreamUtils;
import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public final class UriZipImporter implements BlockingTask {
   public final Context context;
   public final String password;
   public final Uri uri;
   /**
    * Null until setProgressListener is called. await reads it once, so a listener set after
    * extraction has started is not seen.
    */
   public ProgressListener progressListener;

   static {
      ClassInitRegistry.register(UriZipImporter.class);
   }

   public UriZipImporter(Context context, Uri uri, String password) {
      this.context = context;
      this.uri = uri;
      this.password = password;
      this.progressListener = null;
   }

   @Override
   public final void setProgressListener(ProgressListener progressListener) {
      this.progressListener = progressListener;
   }

   @Override
   public final Object await() throws InterruptedException, ExecutionException {
      int extracted;
      try {
         ZipFile zipFile = new ZipFile(this.copyUriToCache());
         if (zipFile.isEncrypted()) {
            String password = this.password;
            String trimmed;
            if (password == null) {
               trimmed = null;
            } else {
               trimmed = password.trim();
            }

            // A null or whitespace-only password fails here with zip4j error code 5. Otherwise the
            // untrimmed password is the one applied.
            if ((!StringUtils.isEmpty(trimmed) ? trimmed : null) == null) {
               throw new ZipException("empty or null password provided", 5);
            }

            zipFile.setPassword(password);
         }

         ZipExtractor importer = new ZipExtractor(zipFile, (new ConfigProvider(this.context)).getPool());
         ProgressListener listener = this.progressListener;
         // ExtractTask reads this pool value on each progress step.
         importer.progress.value = listener;
         extracted = importer.extract();
      } catch (ZipException e) {
         throw new ExecutionException(e);
      } catch (IOException e) {
         throw new ExecutionException(e);
      } catch (ArrayIndexOutOfBoundsException e) {
         throw new ExecutionException(e);
      } catch (SecurityException e) {
         throw new ExecutionException(e);
      }

      return extracted;
   }

   public final File copyUriToCache() throws IOException {
      Context context = this.context;
      ContentResolver cr = context.getContentResolver();
      // Every call writes to the same cache file name.
      File file = new File(context.getCacheDir(), "import.tmp");
      // Reading the field runs ZipConstants' static initializer.
      int status = ZipConstants.OK;
      Uri uri = this.uri;
      InputStream stream = null;
      // A missing resolver or URI, or a failed open, leaves stream null, so the descriptor path
      // below is tried.
      if (cr != null && uri != null) {
         try {
            stream = cr.openInputStream(uri);
         } catch (FileNotFoundException | RuntimeException e) {
         }
      }

      if (stream != null) {
         try {
            // A write IOException is swallowed. The stream is still closed in finally, and the
            // descriptor path then writes the file again.
            new FileOutputs.Sink(file, new WriteOption[0]).writeFrom(stream);
            return file;
         } catch (IOException e) {
            // fall back to the file descriptor below
         } finally {
            StreamUtils.closeQuietly(stream);
         }
      }

      if (cr == null || uri == null) {
         // IllegalArgumentException is not among the types await wraps, so it leaves await
         // unwrapped.
         throw new IllegalArgumentException();
      }

      // A failed open here throws FileNotFoundException, an IOException that await wraps.
      ParcelFileDescriptor fd = cr.openFileDescriptor(uri, "r");
      if (fd == null) {
         throw new IOException("openFileDescriptor() returned null. (" + uri + ")");
      }

      try {
         FileInputStream fis = new FileInputStream(fd.getFileDescriptor());

         try {
            new FileOutputs.Sink(file, new WriteOption[0]).writeFrom(fis);
         } finally {
            StreamUtils.closeQuietly(fis);
         }
      } finally {
         try {
            // The descriptor is closed after the stream built on it, and a failure to close it is
            // ignored.
            fd.close();
         } catch (IOException e) {
         }

      }

      return file;
   }
}
