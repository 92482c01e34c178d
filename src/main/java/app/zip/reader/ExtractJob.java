/*
 * Bundles everything one zip extraction's voxel read needs. The parser becomes the inherited input
 * and the extraction start time seeds lastTimestamp. The owner, progress holder, result and
 * progress task are kept for the read.
 */
package app.zip.reader;

import app.async.ProgressHolder;
import app.voxel.VoxelFileReader;

import parser.EntryParser;

public final class ExtractJob extends VoxelFileReader {
   public final ZipExtractor owner;
   public final ProgressHolder progress;
   public final ZipExtractor.ExtractResult result;
   public final Runnable callback;

   public ExtractJob(ZipExtractor owner, EntryParser parser, long startTime, ProgressHolder progress, ZipExtractor.ExtractResult result, ExtractTask callback) {
      super(0);
      this.owner = owner;
      this.progress = progress;
      this.result = result;
      this.callback = callback;
      this.input = parser;
      this.lastTimestamp = startTime;
   }
}
