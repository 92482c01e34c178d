/*
 * Progress step run when a job finishes a stage: it adds one to the shared counter and, if a
 * listener is attached at that moment, reports the updated holder.
 */
package voxel.export;

import app.async.ProgressHolder;
import app.async.ProgressListener;

public final class Completion implements Runnable
{
    public final ProgressHolder progress;
    public final ExportJob job;

    public Completion(JsonExportJob job, ProgressHolder progress)
    {
        this.job = job;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        progress.progress++;
        ProgressListener h = ((ProgressListener) job.listenerHolder.value);
        if (h != null) h.reportProgress(progress);
    }
}
