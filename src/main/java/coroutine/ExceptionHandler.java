/*
 * A context element for task errors, looked up under the shared Key instance.
 */
package coroutine;

import coroutine.context.TaskContext;

/**
 * A context element that handles errors thrown by tasks.
 */
public interface ExceptionHandler {
   void handleException(TaskContext context, Throwable error);

   final class Key implements TaskContext.Key<ExceptionHandler> {
      public static final Key instance = new Key();
   }
}
