/*
 * Blocking task that exports a work into a zip in the app cache and returns that file. await
 * reserves a unique temp path, picks a job from the settings version, attaches the current
 * listener and runs the export. On any failure the temp file is deleted and the error rethrown.
 * setProgressListener has to be called before await for progress to reach the caller.
 */
package voxel.export;

import app.async.BlockingTask;
import app.async.ProgressListener;
import app.format.ExportFormats;
import pool.ObjectPool;
import util.ClassInitRegistry;

import android.content.Context;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public final class FileExporter
    implements BlockingTask
{
    static
    {
        ClassInitRegistry.register(FileExporter.class);
    }

    public final Context context;
    public final ObjectPool database;
    public final WorkRecord workSource;
    public final ExportSettings settings;
    public final String password;
    public ProgressListener listener;

    public FileExporter(
        Context context, ObjectPool database,
        WorkRecord workSource, ExportSettings settings)
    {
        this.context = context;
        this.database = database;
        this.workSource = workSource;
        this.settings = settings;
        password = null;
        listener = null;
    }

    @Override
    public void setProgressListener(ProgressListener cb)
    {
        this.listener = cb;
    }

    @Override
    public Object await()
        throws InterruptedException, ExecutionException
    {
        Context c = this.context;
        File tempFile = null;
        try
        {
            try
            {
                tempFile = File.createTempFile("export", ".tmp", c.getCacheDir());
                // Deleting it keeps only the unique path in the cache dir for ZipFile to write to.
                tempFile.delete();

                ZipFile archive = new ZipFile(tempFile);
                ObjectPool pool = this.database;
                WorkRecord record = this.workSource;
                String password = this.password;
                File dir = c.getCacheDir();

                ExportJob job;

                // Type code 1 is rejected with UnsupportedOperationException; 0 and every other
                // code build the same JSON job.
                switch (ExportFormats.typeOf(settings.version))
                {
                case 0:
                    job = new JsonExportJob(pool, record, archive, password, dir);
                break;
                case 1:
                    throw new UnsupportedOperationException();
                default:
                    job = new JsonExportJob(pool, record, archive, password, dir);
                }

                ProgressListener l = this.listener;
                // The listener is copied here, so one set after await has begun does not reach
                // this job.
                job.listenerHolder.value = l;
                job.runExport();

                // The file is kept and returned; only the failure path below deletes it.
                return tempFile;
            }
            catch (IOException | ZipException e)
            {
                // Checked I/O and zip errors become ExecutionException, matching the declared
                // throws.
                throw new ExecutionException(e);
            }
        }
        catch (Throwable t)
        {
            // the partial output is dropped on failure
            if (tempFile != null)
            {
                // A failing delete is swallowed so the original error is the one rethrown.
                try
                {
                    tempFile.delete();
                }
                catch (RuntimeException ignored) {}
            }
            // Java's precise rethrow lets this pass unwrapped, since the try block throws only
            // unchecked errors, InterruptedException or ExecutionException.
            throw t;
        }
    }
}
