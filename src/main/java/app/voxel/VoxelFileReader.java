/*
 * Reads a JSON voxel export and turns each volume it describes into a Board, which is handed to
 * the owner's work store; it also offers a 750 ms rate gate. readVolumes walks the document with
 * the reader inside the EntryParser kept in input. It collects palettes per data entry, bounds and
 * metadata per volume, and colours per voxel into the ExtractResult of the ExtractJob this object
 * is cast to. readColor and makePosition are the helpers it calls for hex colour strings and
 * coordinate triples. shouldProceed shares input and lastTimestamp with the reader: it writes -1L
 * into input as its marker, and lastTimestamp also supplies default times for volumes that lack
 * them.
 */
package app.voxel;

import strings.Strings;

import app.zip.reader.ExtractJob;
import app.zip.reader.ZipExtractor;

import app.async.ProgressHolder;
import app.async.ProgressListener;

import app.voxel2.CoordinateKey;
import app.voxel2.VoxelBounds;
import app.voxel2.VoxelCoordinate;

import archive.ArchiveInfo;

import model.WorkTitle;

import colors.TileColor;
import tile.TileStyle;

import crypto.VolumeSize;

import board.Board;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import parser.EntryParser;

/**
 * Streams a JSON voxel file through the EntryParser held in input. readVolumes assumes this object
 * is also an ExtractJob.
 */
public class VoxelFileReader {

    /**
     * Holds either the EntryParser that readVolumes and readColor cast it to, or the Long -1L that
     * shouldProceed stores as its marker.
     */
    public Object input;
    /**
     * Time of the last accepted shouldProceed call; readVolumes also uses it as the creation and
     * modification time of volumes whose meta omits them.
     */
    public long lastTimestamp;

    public VoxelFileReader() {
        this.lastTimestamp = 0;
        this.input = null;
    }

    /**
     * Returns true at most about once per 750 ms. The first call, or any call made while input
     * holds something other than -1L, passes at once and arms the gate. Example: after a call
     * accepted at 10000 ms, a call at 10500 gives a delta of 500 and returns false. A call at
     * 10750 gives 750, returns true and moves the timestamp to 10750.
     */
    public boolean shouldProceed() {

        long now = System.currentTimeMillis();
        if (this.input == null || !this.input.equals(-1L)) {
            // process now
            this.lastTimestamp = now;
            this.input = -1L;
            return true;
        }
        long delta = now - this.lastTimestamp;
        if (delta < 750) {
            // A negative delta means the clock went backwards. The timestamp is reset to now, so
            // the gate waits a full 750 ms from there instead of staying shut until the clock
            // catches up.
            if (delta < 0) {
                this.lastTimestamp = now;
            }
            return false;
        }
        this.lastTimestamp = now;
        this.input = -1L;
        return true;
    }

    /**
     * In the top-level object, volumeCount and voxelCount must both appear before data, otherwise
     * reaching data throws IOException. Unknown keys are skipped at every level, so extra fields
     * are tolerated.
     */
    public void readVolumes() throws IOException, InterruptedException {

        Integer nvolumes = null;
        Integer nvoxels = null;

        // The parser stored in input must be positioned at the start of the top-level object.
        EntryParser parser = (EntryParser) this.input;
        parser.reader.beginObject();
        while (parser.reader.hasNext()) {
            String name = parser.reader.nextName();
            if ("volumeCount".equals(name)) {
                nvolumes = parser.reader.nextInt();
            } else if ("voxelCount".equals(name)) {
                nvoxels = parser.reader.nextInt();
            } else if ("data".equals(name)) {
                if (nvolumes == null || nvoxels == null) {
                    throw new IOException();
                }
                // The cast requires the runtime object to be an ExtractJob; its result, progress,
                // callback and owner are the state the rest of this method fills and reports
                // through.
                ExtractJob task = (ExtractJob) this;
                ProgressHolder progress = task.progress;
                // Progress is sized by the total voxelCount; volumeCount is only required to be
                // present.
                progress.max = nvoxels;
                // The listener is optional; when the owner has none, no initial report is sent.
                ProgressListener listener = (ProgressListener) task.owner.progress.value;
                if (listener != null) {
                    listener.reportProgress(progress);
                }
                parser.reader.beginArray();
                while (parser.reader.hasNext()) {
                    parser.reader.beginObject();
                    // Each entry in data starts with no palette, so a palette never carries over
                    // to the next entry.
                    List<TileStyle> palette = null;
                    while (parser.reader.hasNext()) {
                        String decorationName = parser.reader.nextName();
                        if ("palette".equals(decorationName)) {
                            // 256 is only an initial capacity; the palette may hold any number of
                            // colours.
                            palette = new ArrayList<>(256);
                            parser.reader.beginArray();
                            while (parser.reader.hasNext()) {
                                TileColor color = readColor();
                                palette.add(color);
                            }
                            parser.reader.endArray();
                        } else if ("volumes".equals(decorationName)) {
                            // Within one data entry, palette must come before volumes.
                            if (palette == null) {
                                throw new IOException();
                            }
                            parser.reader.beginArray();
                            while (parser.reader.hasNext()) {
                                ArchiveInfo info = null;
                                parser.reader.beginObject();
                                // Begin coordinates default to 0, while every end coordinate must
                                // be given before voxelData.
                                int xBeg = 0;
                                int yBeg = 0;
                                int zBeg = 0;
                                Integer xEnd = null;
                                Integer yEnd = null;
                                Integer zEnd = null;
                                int n = 0;
                                // Set once voxelData is seen; a volume object without voxelData is
                                // rejected after its closing brace.
                                boolean valid = false;
                                while (parser.reader.hasNext()) {
                                    String voxelFieldName = parser.reader.nextName();
                                    if ("meta".equals(voxelFieldName)) {
                                        String title = "";
                                        Long creationTimestamp = null;
                                        Long modificationTimestamp = null;
                                        parser.reader.beginObject();
                                        while (parser.reader.hasNext()) {
                                            String metaName = parser.reader.nextName();
                                            if ("title".equals(metaName)) {
                                                title = parser.reader.nextString();
                                            } else if ("creationTimestamp".equals(metaName)) {
                                                creationTimestamp = parser.reader.nextLong();
                                            } else if ("modificationTimestamp".equals(metaName)) {
                                                modificationTimestamp = parser.reader.nextLong();
                                            } else {
                                                parser.skipValue();
                                            }
                                        }
                                        parser.reader.endObject();
                                        // A missing creation time falls back to lastTimestamp, and
                                        // a missing modification time falls back to the creation
                                        // time, so a meta with neither uses lastTimestamp for
                                        // both.
                                        if (creationTimestamp == null) {
                                            creationTimestamp = this.lastTimestamp;
                                        }
                                        if (modificationTimestamp == null) {
                                            modificationTimestamp = creationTimestamp;
                                        }
                                        info = new ArchiveInfo(creationTimestamp, modificationTimestamp, new WorkTitle(title));
                                    } else if ("beginX".equals(voxelFieldName)) {
                                        xBeg = parser.reader.nextInt();
                                    } else if ("beginY".equals(voxelFieldName)) {
                                        yBeg = parser.reader.nextInt();
                                    } else if ("beginZ".equals(voxelFieldName)) {
                                        zBeg = parser.reader.nextInt();
                                    } else if ("endX".equals(voxelFieldName)) {
                                        xEnd = parser.reader.nextInt();
                                    } else if ("endY".equals(voxelFieldName)) {
                                        yEnd = parser.reader.nextInt();
                                    } else if ("endZ".equals(voxelFieldName)) {
                                        zEnd = parser.reader.nextInt();
                                    } else if ("voxelCount".equals(voxelFieldName)) {
                                        n = parser.reader.nextInt();
                                    } else if ("voxelData".equals(voxelFieldName)) {
                                        // All checks, and the copy of meta into the result, happen
                                        // here. So meta, bounds and voxelCount only take effect if
                                        // they come earlier in the same volume object; values that
                                        // come later are read but not used for this volume.
                                        valid = true;
                                        if (info == null) {
                                            info = new ArchiveInfo(this.lastTimestamp, this.lastTimestamp, new WorkTitle(""));
                                        }
                                        if (n < 0) {
                                            throw new IOException();
                                        }
                                        if (xEnd == null) {
                                            throw new IOException();
                                        }
                                        if (yEnd == null) {
                                            throw new IOException();
                                        }
                                        if (zEnd == null) {
                                            throw new IOException();
                                        }
                                        // Each axis needs its begin strictly below its end: beginX
                                        // 0 with endX 0 throws, while 0 with 1 passes.
                                        if (xBeg >= xEnd) {
                                            throw new IOException();
                                        }
                                        if (yBeg >= yEnd) {
                                            throw new IOException();
                                        }
                                        if (zBeg >= zEnd) {
                                            throw new IOException();
                                        }

                                        ZipExtractor.ExtractResult extractResult = task.result;
                                        VoxelBounds bounds = new VoxelBounds(xBeg, yBeg, zBeg, xEnd, yEnd, zEnd);
                                        VolumeSize volumeSize = new VolumeSize(n, bounds);
                                        extractResult.archiveInfo = info;
                                        extractResult.volumeSize = volumeSize;
                                        extractResult.entries = palette;
                                        // voxelCount only sizes the map here; the number of voxel
                                        // entries actually read is not checked against it.
                                        extractResult.extras = new HashMap<>(n);
                                        // styles is cleared here, so recentlyUsedColors is kept
                                        // only when it follows voxelData in the same volume.
                                        extractResult.styles = null;
                                        parser.reader.beginArray();
                                        while (parser.reader.hasNext()) {
                                            // Checked once per voxel entry. Thread.interrupted
                                            // clears the flag, and the partly filled result is
                                            // left as it is.
                                            if (Thread.interrupted()) {
                                                throw new InterruptedException();
                                            }
                                            parser.reader.beginObject();
                                            Integer x = null;
                                            Integer y = null;
                                            Integer z = null;
                                            while (parser.reader.hasNext()) {
                                                String commandFieldName = parser.reader.nextName();
                                                // Coordinates must precede the i or c key inside the
                                                // same entry, because the position is built the
                                                // moment that key is read.
                                                if ("x".equals(commandFieldName)) {
                                                    x = parser.reader.nextInt();
                                                } else if ("y".equals(commandFieldName)) {
                                                    y = parser.reader.nextInt();
                                                } else if ("z".equals(commandFieldName)) {
                                                    z = parser.reader.nextInt();
                                                } else if ("i".equals(commandFieldName)) {
                                                    VoxelCoordinate coordinate = VoxelFileReader.makePosition(x, y, z);
                                                    int i = parser.reader.nextInt();
                                                    // The index must fall in 0 to palette.size() - 1;
                                                    // with a 4-colour palette, i = 4 throws.
                                                    if (i < 0) {
                                                        throw new IOException();
                                                    }
                                                    if (i >= palette.size()) {
                                                        throw new IOException();
                                                    }
                                                    TileStyle style = palette.get(i);
                                                    // A coordinate seen twice keeps only its last style,
                                                    // because the put replaces the earlier value.
                                                    extractResult.extras.put(coordinate, new CoordinateKey(style));
                                                    // Runs once for every voxel stored, whether it came
                                                    // from an i or a c entry.
                                                    task.callback.run();
                                                    // each coordinate set is used for one value only
                                                    x = null;
                                                    y = null;
                                                    z = null;
                                                } else if ("c".equals(commandFieldName)) {
                                                    VoxelCoordinate coordinate = VoxelFileReader.makePosition(x, y, z);
                                                    // Here the colour is read directly from the string
                                                    // rather than looked up in the palette, so no index
                                                    // check applies.
                                                    TileColor color = readColor();
                                                    extractResult.extras.put(coordinate, new CoordinateKey(color));
                                                    task.callback.run();
                                                    x = null;
                                                    y = null;
                                                    z = null;
                                                } else {
                                                    parser.skipValue();
                                                }
                                            }
                                            parser.reader.endObject();
                                        }
                                        parser.reader.endArray();
                                    } else if ("recentlyUsedColors".equals(voxelFieldName)) {
                                        LinkedList<TileStyle> list = new LinkedList<>();
                                        parser.reader.beginArray();
                                        while (parser.reader.hasNext()) {
                                            TileColor color = readColor();
                                            list.add(color);
                                        }
                                        parser.reader.endArray();
                                        task.result.styles = list;
                                    } else {
                                        parser.skipValue();
                                    }
                                }
                                parser.reader.endObject();
                                if (!valid) {
                                    throw new IOException();
                                }
                                List<TileStyle> recentColors = task.result.styles;
                                // insertWork always receives a non-null list of recent colours.
                                if (recentColors == null) {
                                    recentColors = Collections.emptyList();
                                }
                                // Bounds and voxels come from the result filled at voxelData,
                                // which ran for this very volume because valid is true.
                                VoxelBounds bounds = task.result.volumeSize.boundingBox;
                                HashMap<VoxelCoordinate, CoordinateKey> extras = task.result.extras;
                                Board board = new Board(bounds, extras);
                                LinkedList commands = new LinkedList<>();

                                long startTime = task.owner.startTime;
                                ZipExtractor.ExtractResult extractResult = task.result;
                                ArchiveInfo archiveInfo = extractResult.archiveInfo;
                                List<TileStyle> entries = extractResult.entries;

                                // Each volume becomes its own work with an empty command list, the
                                // entry's palette and the owner's startTime; extracted counts the
                                // volumes inserted.
                                task.owner.works.insertWork(startTime, archiveInfo, null, commands, entries, recentColors, board);
                                task.result.extracted++;
                            }
                            parser.reader.endArray();
                        } else {
                            parser.skipValue();
                        }
                    }
                    while (parser.reader.hasNext()) {
                        parser.reader.nextName();
                        parser.skipValue();
                    }
                    parser.reader.endObject();
                }
                parser.reader.endArray();
            } else {
                parser.skipValue();
            }
        }
        parser.reader.endObject();
    }

    /**
     * Rejects a voxel entry whose x, y or z was not given since the last placement in the same
     * entry.
     */
    public static VoxelCoordinate makePosition(Integer x, Integer y, Integer z) throws IOException {
        if (x == null) {
            throw new IOException();
        }
        if (y == null) {
            throw new IOException();
        }
        if (z == null) {
            throw new IOException();
        }
        return new VoxelCoordinate(x, y, z);
    }

    /**
     * Parses a hex colour string into a TileColor. A single leading plus is dropped unless it is
     * the whole string, so a lone plus still fails to parse.
     */
    public TileColor readColor() throws IOException {
        String str = ((EntryParser) this.input).reader.nextString();
        if (str.length() > 1 && str.charAt(0) == '+') {
            str = str.substring(1);
        }
        // The value must fit in 32 unsigned bits. For example, FF00FF00 becomes 4278255360, passes
        // the mask and is stored as the int -16711936. A value such as 100000000 or -1 fails the
        // mask and throws.
        long value = Long.parseLong(str, 16);
        if ((4294967295L & value) != value) {
            throw new NumberFormatException(Strings.concat("Input ", str, " in base 16 is not in the range of an unsigned integer"));
        }
        return new TileColor((int) value);
    }

    public VoxelFileReader(int i) {
    }
}
