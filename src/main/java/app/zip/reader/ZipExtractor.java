/*
 * Extracts an archive's data.json entry. extract decodes the entry as UTF-8 through a buffered
 * reader and wraps that in an EntryParser. An ExtractJob then reads volumes into a fresh
 * ExtractResult, and extract returns its extracted count. Progress flows through a kind 0
 * ExtractTask, which increments a shared ProgressHolder and notifies whatever listener sits in the
 * progress pool's value.
 */
package app.zip.reader;

import app.async.ProgressHolder;

import archive.ArchiveInfo;
import crypto.VolumeSize;
import parser.EntryParser;
import pool.ObjectPool;
import tile.TileStyle;
import util.ClassInitRegistry;
import util.StreamUtils;
import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.ZipInputStream;
import net.lingala.zip4j.model.FileHeader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class ZipExtractor {
   public final long startTime;
   public final ZipFile zipFile;
   public final ObjectPool works;
   /**
    * Its value holds the ProgressListener: the importer stores it there and ExtractTask reads it.
    */
   public final ObjectPool progress;

   static {
      ClassInitRegistry.register(ZipExtractor.class);
   }

   public ZipExtractor(ZipFile zipFile, ObjectPool works) {
      this.zipFile = zipFile;
      this.works = works;
      this.progress = new ObjectPool(3);
      // Captured at construction rather than when extract runs, and handed to the job as its
      // starting timestamp.
      this.startTime = System.currentTimeMillis();
   }

   /**
    * Returns 0 when data.json is absent or the entry is a directory. Every throwable leaves
    * through sneakyThrow unwrapped.
    */
   public final int extract() throws ZipException, InterruptedException, ExecutionException {
      try {
         ZipFile zipFile = this.zipFile;
         FileHeader header = zipFile.getFileHeader("data.json");
         if (header != null) {
            if (header.isDirectory()) {
               return 0;
            }

            ProgressHolder holder = new ProgressHolder(0);
            // The job receives this task as its callback, together with the same holder the task
            // increments.
            ExtractTask updateTask = new ExtractTask(0, this, holder);
            ZipInputStream stream = zipFile.getInputStream(header);

            InputStreamReader inputReader = null;
            BufferedReader bufferedReader = null;
            // If building the readers or the parser throws, whatever readers exist are closed
            // before the error is rethrown.
            try {
               inputReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
               bufferedReader = new BufferedReader(inputReader);
            } catch (Throwable e) {
               StreamUtils.closeQuietly(bufferedReader);
               StreamUtils.closeQuietly(inputReader);
               throw e;
            }

            EntryParser parser;
            try {
               parser = new EntryParser(bufferedReader);
            } catch (Throwable e) {
               StreamUtils.closeQuietly(bufferedReader);
               StreamUtils.closeQuietly(inputReader);
               throw e;
            }

            try {
               ExtractResult result = new ExtractResult();
               (new ExtractJob(this, parser, this.startTime, holder, result, updateTask)).readVolumes();
               return result.extracted;
            } catch (IOException e) {
               // I/O failures during the read become ExecutionException, which the outer catch
               // then rethrows as is.
               throw new ExecutionException(e);
            } finally {
               // The parser is closed whether the read returns or throws.
               StreamUtils.closeQuietly(parser);
            }
         } else {
            return 0;
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows any throwable unchanged, checked ones included.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Output slots filled during the read. All start null except extras, an empty map, and
    * extracted, zero. extracted is the only field extract returns.
    */
   public static final class ExtractResult {
      public ArchiveInfo archiveInfo = null;
      public VolumeSize volumeSize = null;
      public List<TileStyle> styles = null;
      public HashMap extras = new HashMap<>();
      public List<TileStyle> entries = null;
      public int extracted = 0;
   }
}
