/*
 * Blocking computation that reports progress to a listener and returns a result.
 */
package app.async;

import java.util.concurrent.ExecutionException;

public interface BlockingTask<T> {

    void setProgressListener(ProgressListener progress);

    T await() throws InterruptedException, ExecutionException;

}
