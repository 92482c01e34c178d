/*
 * Writes a work's voxels as JSON into data.json in the job directory, then adds that file to the
 * zip archive as a deflated entry, AES-256 encrypted when a password is set. writeJson lays out
 * palette, volume metadata, voxel rows streamed from the database and recent colors; zipFile packs
 * the result and then runs the completion hook once. The temp JSON file is deleted whether or not
 * either step succeeds.
 */
package voxel.export;

import ad.overlay.JsonOverlayWriter;
import crypto.VolumeSize;
import db.SqlHelper;
import db.voxel.VoxelRowHandler;
import db.work.WorkDatabase;
import json.JsonDocument;
import model.CloseFailure;
import model.WriteFailure;
import pool.ObjectPool;
import tile.TileStyle;
import util.ClassInitRegistry;
import util.StreamUtils;

import android.database.sqlite.SQLiteDatabase;
import android.util.JsonWriter;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public final class JsonExportJob
    extends ExportJob
{
    static
    {
        ClassInitRegistry.register(JsonExportJob.class);
    }

    public JsonExportJob(
        ObjectPool database, WorkRecord workSource,
        ZipFile archive, String password, File directory)
    {
        super(database, workSource, archive, password, directory);
    }

    @Override
    public void writeData(VolumeSize params, Completion hook)
        throws InterruptedException, ExecutionException
    {
        // The name is fixed, so the zip entry is always data.json.
        File tempFile = new File(directory, "data.json");

        try
        {
            writeJson(tempFile, params, hook);
            zipFile(tempFile, hook);
        }
        finally
        {
            // Runs after success or failure, so data.json is removed even when writing or zipping
            // throws.
            tempFile.delete();
        }
    }

    public void zipFile(File tempFile, Completion hook)
        throws ExecutionException
    {
        ZipParameters zp;
        {
            String name = tempFile.getName();
            String password = this.password;

            zp = new ZipParameters();

            // compression settings, plus encryption when a password is set
            zp.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            zp.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);

            if (password != null)
            {
                zp.setEncryptFiles(true);
                zp.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
                zp.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
                zp.setPassword(password.toCharArray());
            }

            zp.setFileNameInZip(name);
            // Zip4j needs external stream mode, with the entry name set above, when content comes
            // through addStream instead of a file path.
            zp.setSourceExternalStream(true);
        }

        try
        {
            FileInputStream fis = new FileInputStream(tempFile);
            BufferedInputStream bis;
            try
            {
                bis = new BufferedInputStream(fis);
            }
            catch (Throwable t)
            {
                // If wrapping fails, the raw file stream is closed before rethrowing so its
                // descriptor is not leaked.
                StreamUtils.closeQuietly(fis);
                throw t;
            }
            try
            {
                archive.addStream(bis, zp);
            }
            catch (Throwable t)
            {
                // The stream is still closed after an addStream failure; a close error is attached
                // as suppressed so the first failure is reported.
                try
                {
                    bis.close();
                }
                catch (Throwable t2)
                {
                    t.addSuppressed(t2);
                }
                throw t;
            }
            // On success a close failure surfaces as IOException and is wrapped below.
            bis.close();
        }
        catch (IOException | ZipException e)
        {
            throw new ExecutionException(e);
        }

        // Reached only when the entry was added, so the counter moves once per successful zip.
        hook.run();
    }

    public void writeJson(File file, VolumeSize params, Completion hook)
        throws InterruptedException, ExecutionException
    {
        ObjectPool pool = this.database;
        long id = this.workId;
        ArrayList<TileStyle> palette = pool.loadPalette(id);
        HashMap colorMap = new HashMap(palette.size());

        // first palette index of each color
        for (int i = 0; i <= 255; ++i)
        {
            // Indexes 0 to 255 are visited in order and null slots skipped; a style seen again
            // keeps its earlier index, so equal styles at 3 and 10 map to 3.
            TileStyle color = palette.get(i);
            if (color == null) continue;
            if (colorMap.containsKey(color)) continue;
            colorMap.put(color, Integer.valueOf(i));
        }

        try
        {
            try (BufferedWriter bw = ClassInitRegistry.openWriter(file, StandardCharsets.UTF_8);
                 JsonDocument doc = new JsonDocument(bw))
            {
                JsonWriter jw = doc.jsonWriter;
                JsonOverlayWriter writer =
                    new JsonOverlayWriter(doc);
                JsonDocument delegate =
                    (JsonDocument) writer.delegate;

                // Layout: an object with volumeCount 1, voxelCount and a data array holding one
                // object with a palette array and a volumes array.
                jw.beginObject();
                {
                    int l = params.voxelCount;
                    jw.name("volumeCount");
                    doc.writeInt(1);
                    jw.name("voxelCount");
                    doc.writeInt(l);
                    doc.writeName("data");
                    jw.beginArray(); // data
                    {
                        jw.beginObject();
                        {
                            doc.writeName("palette");
                            jw.beginArray();
                            for (TileStyle pv : palette)
                            {
                                // Hex is unpadded lowercase ARGB: 0xFF00FF00 becomes ff00ff00,
                                // while 0x000000FF becomes just ff.
                                String hex = Integer.toHexString(pv.argb());
                                delegate.jsonWriter.value(hex);
                            }
                            jw.endArray();

                            doc.writeName("volumes");
                            jw.beginArray(); // volumes

                            // JsonWriter accepts a name only inside an open object, so jw.name
                            // below relies on the volume object left open after writeMetadata; the
                            // endObject after recentlyUsedColors closes it.
                            writer.writeMetadata(work, params);

                            jw.name("voxelData");
                            jw.beginArray();

                            ExportState state =
                                new ExportState(writer, colorMap, hook);
                            // Separate connection for the row query, closed in finally after the
                            // query returns.
                            SQLiteDatabase db =
                                ((WorkDatabase) pool.value).store.connection.open();
                            try
                            {
                                // Each row carries x, y, z and color of one voxel of this work and
                                // goes to the handler together with the shared state.
                                SqlHelper.queryList(
                                    new VoxelRowHandler(state),db,
                                    "SELECT voxel_coordinate_x       ,voxel_coordinate_y       ,voxel_coordinate_z       ,voxel_color   FROM work_voxels  WHERE work_id       = ? ",
                                    id);
                            }
                            finally
                            {
                                db.close();
                            }

                            // Closed only after the query returns, so every voxel row lies inside
                            // voxelData.
                            jw.endArray(); // voxelData

                            ArrayList<TileStyle> recent =
                                pool.loadRecentColors(id);

                            doc.writeName("recentlyUsedColors");
                            jw.beginArray();
                            for (TileStyle pv : recent)
                            {
                                String hex = Integer.toHexString(pv.argb());
                                delegate.jsonWriter.value(hex);
                            }
                            jw.endArray();

                            jw.endObject();
                            jw.endArray(); // volumes
                        }
                        jw.endObject();
                    }
                    jw.endArray(); // data
                }
                jw.endObject();

                // Pushes buffered JSON to the file before the resources close.
                jw.flush();
            }
        }
        catch (CloseFailure f)
        {
            // The carried error is rethrown as is, not wrapped again.
            throw f.error;
        }
        catch (WriteFailure f)
        {
            throw new ExecutionException(f.error);
        }
        catch (IOException|RuntimeException e)
        {
            // RuntimeExceptions are wrapped too, so a failed query or bad JSON nesting reaches the
            // caller as ExecutionException.
            throw new ExecutionException(e);
        }
    }
}
