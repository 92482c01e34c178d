/*
 * Base for exports of one stored work: runExport reads the voxel totals, sets up progress and
 * hands off to a subclass's writeData. The listener is read from listenerHolder at each report, so
 * it has to be stored there before runExport starts.
 */
package voxel.export;

import app.async.ProgressHolder;
import app.async.ProgressListener;
import crypto.VolumeSize;
import db.work.WorkDatabase;
import db.work.WorkQueries;
import pool.ObjectPool;
import util.ClassInitRegistry;
import work.Work;

import android.database.sqlite.SQLiteDatabase;

import net.lingala.zip4j.core.ZipFile;

import java.io.File;
import java.util.concurrent.ExecutionException;

public abstract class ExportJob
{
    static
    {
        ClassInitRegistry.register(ExportJob.class);
    }

    public final ObjectPool database;
    public final long workId;
    public final Work work;
    public final ZipFile archive;
    public final String password;
    public final File directory;
    public final ObjectPool listenerHolder;

    public ExportJob(
        ObjectPool database, WorkRecord workSource,
        ZipFile archive, String password, File directory)
    {
        this.database = database;
        workId = workSource.key.id;
        work = workSource.work;
        this.archive = archive;
        this.password = password;
        this.directory = directory;
        listenerHolder = new ObjectPool(3);
    }

    public final void runExport()
        throws InterruptedException, ExecutionException
    {
        long id = this.workId;
        // This connection serves only the stats query and is closed in finally before any writing,
        // so writeData must open its own.
        SQLiteDatabase db =
            ((WorkDatabase) database.value).store.connection.open();
        VolumeSize params;
        try
        {
            params = WorkQueries.voxelStats(db, id);
        }
        finally
        {
            db.close();
        }

        // An empty work returns here without reporting progress or calling writeData.
        if (params.voxelCount <= 0) return;

        // The holder's total is the voxel count; the first report lets a listener show that total
        // before any step completes.
        ProgressHolder progress = new ProgressHolder(params.voxelCount);
        ProgressListener h = ((ProgressListener) listenerHolder.value);
        if (h != null) h.reportProgress(progress);

        writeData(params, new Completion((JsonExportJob) this, progress));
    }

    public abstract void writeData(VolumeSize params, Completion hook)
        throws InterruptedException, ExecutionException;
}
