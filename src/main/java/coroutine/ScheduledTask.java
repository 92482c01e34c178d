/*
 * Base for dispatched tasks, exposing the target their result resumes.
 */
package coroutine;

import coroutine.context.ResumeTarget;

/**
 * A task that resumes its delegate when run by a dispatcher.
 */
public abstract class ScheduledTask<T> {
   public abstract ResumeTarget<T> delegate();
}
