/*
 * The last-resort route for errors that no task handler took.
 */
package coroutine;

import coroutine.context.TaskContext;

public final class ExceptionHandling {
   /**
    * Passes an error no handler took to the current thread's uncaught exception handler.
    */
   public static void handleUncaught(TaskContext context, Throwable error) {
      Thread thread = Thread.currentThread();
      // getUncaughtExceptionHandler falls back to the thread's group when no handler is set;
      // context is not consulted.
      thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
   }
}
