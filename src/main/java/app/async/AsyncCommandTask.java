/*
 * Runs a BlockingTask on an AsyncTask worker thread and hands its progress and outcome to a
 * TaskCallback on the UI thread. doInBackground first registers this object as the command's
 * progress listener and then blocks in await. Progress the command reports goes through
 * publishProgress to onProgressUpdate, and the final outcome goes to onPostExecute or onCancelled.
 */
package app.async;

import android.os.AsyncTask;

import java.util.concurrent.ExecutionException;

import util.ClassInitRegistry;

public final class AsyncCommandTask<T> extends AsyncTask<Void, ProgressHolder, CommandResult<T>> implements ProgressListener {
    
    public final BlockingTask<T> command;
    
    public final TaskCallback<T> callback;
    
    static {
        ClassInitRegistry.register(AsyncCommandTask.class);
    }
    
    public AsyncCommandTask(final BlockingTask<T> command, final TaskCallback<T> callback) {
        this.command = command;
        this.callback = callback;
    }
    
    /**
     * Publishes progress reported by the command so the callback receives it on the UI thread.
     */
    @Override
    public final void reportProgress(final ProgressHolder progressHolder) {
        publishProgress(progressHolder);
    }
    
    /**
     * Success gives CommandResult(value, null) and an ExecutionException gives CommandResult(null,
     * e). An interrupt cancels the task and returns null, so AsyncTask runs onCancelled instead of
     * onPostExecute.
     */
    @Override
    public final CommandResult<T> doInBackground(final Void... params) {
        CommandResult<T> commandResult = null;
        try {
            command.setProgressListener(this);
            commandResult = new CommandResult<>(command.await(), null);
        } catch (InterruptedException ignored) {
            cancel(false);
        } catch (ExecutionException e) {
            commandResult = new CommandResult<>(null, e);
        }
        return commandResult;
    }
    
    /**
     * Reached after an interrupt or an outside cancel. The callback then receives null rather than
     * a CommandResult.
     */
    @Override
    public final void onCancelled() {
        callback.onResult(null);
    }
    
    @Override
    public final void onPostExecute(final CommandResult<T> commandResult) {
        callback.onResult(commandResult);
    }
    
    @Override
    public final void onProgressUpdate(final ProgressHolder... values) {
        callback.onProgress(values[0]);
    }
    
}
