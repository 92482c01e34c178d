package app.zip.reader;

import ad.overlay.ZipPaths;

import app.async.ProgressHolder;

import archive.ArchiveInfo;
import crypto.EncryptionParams;
import parser.EntryParser;
import pool.ObjectPool;
import tile.TileStyle;
import util.ClassInitRegistry;
import util.StreamUtils;
import zip.ZipFile;
import zip.crypto.AesDecryptor;
import zip.crypto.Decryptor;
import zip.exception.ZipException;
import zip.io.EntryReader;
import zip.model.AesExtraRecord;
import zip.model.FileHeader;
import zip.model.LocalFileHeader;
import zip.model.ZipModel;
import zip.stream.DecompressingStream;
import zip.stream.DeflateStream;
import zip.stream.StoredStream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.zip.CRC32;

/**
 * Reads only the entry data.json and returns the count stored in an ExtractResult.
 */
public final class ZipExtractor {
   public final long startTime;
   public final ZipFile zipFile;
   public final ObjectPool callbacks;
   public final ObjectPool progress;

   static {
      ClassInitRegistry.register(ZipExtractor.class);
   }

   public ZipExtractor(ZipFile zipFile, ObjectPool callbacks) {
      this.zipFile = zipFile;
      this.callbacks = callbacks;
      this.progress = new ObjectPool(3);
      // startTime is taken at construction, not when extract runs, and every job gets it.
      this.startTime = System.currentTimeMillis();
   }

   /**
    * Returns 0 when data.json is absent, the model has no central directory, or the entry is a
    * directory. Every throwable leaves through sneakyThrow unwrapped.
    */
   public final int extract() throws ZipException, InterruptedException, ExecutionException {
      try {
         ZipFile zipFile = this.zipFile;
         if (!ZipPaths.isNotEmpty("data.json")) {
            throw new ZipException("input file name is emtpy or null, cannot get FileHeader");
         }

         zipFile.readModel();
         ZipModel model = zipFile.model;
         FileHeader header;
         // Without a model or central directory, header stays null and the method returns 0.
         if (model != null && model.centralDirectory != null) {
            if (!ZipPaths.isNotEmpty("data.json")) {
               throw new ZipException("file name is null, cannot determine file header for fileName: data.json");
            }

            header = ZipPaths.getFileHeader(model, "data.json");
            if (header == null) {
               // Retry the lookup with both path separator styles.
               String name = "data.json".replaceAll("\\\\", "/");
               header = ZipPaths.getFileHeader(model, name);
               if (header == null) {
                  header = ZipPaths.getFileHeader(model, name.replaceAll("/", "\\\\"));
               }
            }
         } else {
            header = null;
         }

         if (header != null) {
            if (header.directory) {
               return 0;
            }

            // holder and updateTask share one counter; each run of updateTask adds one to it.
            ProgressHolder holder = new ProgressHolder(0);
            ExtractTask updateTask = new ExtractTask(0, this, holder);
            // If the model is null, reread it when the file exists; otherwise attach an empty
            // model for that path with no source file.
            if (zipFile.model == null) {
               String path = zipFile.path;
               if (ZipPaths.fileExists(path)) {
                  zipFile.readModel();
               } else {
                  ZipModel emptyModel = new ZipModel();
                  zipFile.model = emptyModel;
                  emptyModel.path = path;
                  emptyModel.sourceFile = null;
               }
            }

            ZipModel currentModel = zipFile.model;
            if (currentModel == null) {
               throw new ZipException("zip model is null, cannot get inputstream");
            }

            EntryReader entryReader = new EntryReader();
            entryReader.mode = 0;
            entryReader.model = currentModel;
            entryReader.fileHeader = header;
            entryReader.crc = new CRC32();
            RandomAccessFile file = null;
            DecompressingStream stream;
            try {
               // From here until a stream owns it, file must be closed on every failure path.
               file = entryReader.openFile();
               if (!entryReader.headersMatch()) {
                  throw new ZipException("local header and file header do not match");
               }

               entryReader.readLocalHeader(file);
               LocalFileHeader localHeader = entryReader.localHeader;
               long compressedSize = localHeader.compressedSize;
               long offset = localHeader.dataOffset;
               if (localHeader.encrypted) {
                  int encryptionMethod = localHeader.encryptionMethod;
                  // Method 99 is AES. With a 16-byte salt, compressedSize drops by 28 (salt,
                  // 2-byte verifier, 10-byte MAC) and offset moves by 18.
                  if (encryptionMethod == 99) {
                     // AES: skip the salt and verifier in front of the data and the MAC behind it
                     Decryptor decryptor = entryReader.decryptor;
                     if (!(decryptor instanceof AesDecryptor)) {
                        throw new ZipException("invalid decryptor when trying to calculate compressed size for AES encrypted file: "
                                + header.fileName);
                     }

                     int saltLength = ((AesDecryptor)decryptor).saltLength;
                     // The int sum is widened only after adding, which is fine for salt lengths.
                     compressedSize -= (long)(saltLength + 12);
                     offset += ((AesDecryptor)entryReader.decryptor).saltLength + 2;
                  } else if (encryptionMethod == 0) {
                     // standard encryption: skip the 12-byte encryption header
                     compressedSize -= 12L;
                     offset += 12L;
                  }
               }

               int compressionMethod = header.compressionMethod;
               // For AES entries the header's method is 99, so the real compression method comes
               // from the extra record.
               if (header.storedMethod == 99) {
                  AesExtraRecord record = header.aesExtraRecord;
                  if (record == null) {
                     throw new ZipException("AESExtraDataRecord does not exist for AES encrypted file: " + header.fileName);
                  }

                  compressionMethod = record.compressionMethod;
               }

               // Position at the payload start, past any encryption header, before building either
               // stream.
               file.seek(offset);
               // Only 0 (stored) and 8 (deflate) are accepted; anything else fails before a stream
               // exists.
               if (compressionMethod != 0) {
                  if (compressionMethod != 8) {
                     throw new ZipException("compression type not supported");
                  }

                  stream = new DecompressingStream(new DeflateStream(file, offset, compressedSize, entryReader));
               } else {
                  stream = new DecompressingStream(new StoredStream(file, compressedSize, entryReader));
               }
            } catch (ZipException e) {
               if (file != null) {
                  try {
                     file.close();
                  } catch (IOException ignored) {
                  }
               }

               throw e;
            } catch (Exception e) {
               if (file != null) {
                  try {
                     file.close();
                  } catch (IOException ignored) {
                  }
               }

               throw new ZipException(e);
            }

            InputStreamReader inputReader = null;
            BufferedReader bufferedReader = null;
            try {
               // Closing either reader also closes the decompressing stream beneath it.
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
               (new ExtractJob(this, parser, this.startTime, holder, result, updateTask)).read();
               return result.extracted;
            } catch (IOException e) {
               throw new ExecutionException(e);
            } finally {
               StreamUtils.closeQuietly(parser);
            }
         } else {
            return 0;
         }
      } catch (Throwable e) {
         // Rethrowing unwrapped keeps the original type, checked or not, for the caller.
         throw sneakyThrow(e);
      }
   }

   // Rethrows any throwable unchanged, checked ones included.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * extract returns only extracted, which stays 0 unless something sets it.
    */
   public static final class ExtractResult {
      public ArchiveInfo archiveInfo = null;
      public EncryptionParams decryptor = null;
      public List<TileStyle> styles = null;
      public HashMap extras = new HashMap<>();
      public List<TileStyle> entries = null;
      public int extracted = 0;
   }
}
