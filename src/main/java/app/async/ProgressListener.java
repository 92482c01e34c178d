/*
 * Callback that a running command calls with a ProgressHolder describing how far it has got.
 */
package app.async;

/**
 * Receives the progress a running command reports.
 */
public interface ProgressListener {
    void reportProgress(ProgressHolder progressHolder);
}
