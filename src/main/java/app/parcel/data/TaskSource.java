/*
 * Supplies a Deferred that later holds a TaskResult.
 */
package app.parcel.data;

import async.Deferred;

public interface TaskSource {
    Deferred<TaskResult> getTask();
}
