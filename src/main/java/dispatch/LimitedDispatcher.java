/*
 * Runs queued tasks on an underlying dispatcher with at most parallelism of them in flight.
 * dispatch queues the task and, while a worker slot is free, claims it and submits this object as
 * the worker. Each worker drains the queue and yields after 16 tasks when the underlying
 * dispatcher asks. It releases its slot only once the queue is found empty under the lock.
 */
package dispatch;

import coroutine.DefaultDelays;
import coroutine.DelaySupport;
import coroutine.Dispatcher;
import coroutine.ExceptionHandler;
import coroutine.ExceptionHandling;
import coroutine.context.EmptyContext;
import coroutine.context.TaskContext;

import lang.errors.ThrowableUtils;

public final class LimitedDispatcher extends Dispatcher implements Runnable, DelaySupport {
   /**
    * Counts the workers currently submitted. It changes only under lock and is read without the
    * lock as a quick check.
    */
   private volatile int runningWorkers;
   public final Dispatcher dispatcher;
   public final int parallelism;
   public final DelaySupport delay;
   public final TaskQueue<Runnable> queue;
   public final Object lock;

   public LimitedDispatcher(Dispatcher dispatcher, int parallelism) {
      this.dispatcher = dispatcher;
      this.parallelism = parallelism;
      DelaySupport dispatcherDelay;
      if (dispatcher instanceof DelaySupport) {
         dispatcherDelay = (DelaySupport)dispatcher;
      } else {
         dispatcherDelay = null;
      }

      // When the wrapped dispatcher has no delay support, DefaultDelays supplies it.
      this.delay = dispatcherDelay == null ? DefaultDelays.instance : dispatcherDelay;
      this.queue = new TaskQueue<>();
      this.lock = new Object();
   }

   @Override
   public final void dispatch(TaskContext context, Runnable runnable) {
      // Queued before the slot check, so a worker that is releasing its slot still sees the task
      // in its size recheck.
      this.queue.addLast(runnable);
      if (this.runningWorkers < this.parallelism) {
         synchronized (this.lock) {
            // Rechecked under the lock. With parallelism 2 and one worker running, two callers can
            // both pass the unlocked test, but only the first gets the second slot.
            if (this.runningWorkers >= this.parallelism) {
               return;
            }

            ++this.runningWorkers;
         }

         this.dispatcher.dispatch(this, this);
      }

   }

   @Override
   public final void run() {
      while (true) {
         int fairness = 0;

         while (true) {
            Runnable task = this.queue.removeFirstOrNull();
            if (task == null) {
               break;
            }

            handling: {
               try {
                  task.run();
               } catch (Throwable e) {
                  Throwable error = e;
                  // The handler lookup uses the empty context, not the task's own.
                  TaskContext context = EmptyContext.instance;
                  try {
                     ExceptionHandler handler = context.get(ExceptionHandler.Key.instance);
                     if (handler != null) {
                        handler.handleException(context, error);
                        break handling;
                     }
                  } catch (Throwable handlerError) {
                     // If the handler fails with a different throwable, that failure is wrapped
                     // and the task's error is added to it as suppressed.
                     if (error != handlerError) {
                        RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception",
                                handlerError);
                        ThrowableUtils.addSuppressed(wrapped, error);
                        error = wrapped;
                     }

                     ExceptionHandling.handleUncaught(context, error);
                     break handling;
                  }

                  ExceptionHandling.handleUncaught(context, error);
               }
            }

            // After 16 tasks, hand the worker back to the dispatcher if it asks for it.
            if (++fairness >= 16 && this.dispatcher.needsDispatch()) {
               // The slot stays claimed because the resubmitted worker continues the drain.
               this.dispatcher.dispatch(this, this);
               return;
            }
         }

         synchronized (this.lock) {
            --this.runningWorkers;
            if (this.queue.size() == 0) {
               return;
            }

            ++this.runningWorkers;
         }
      }
   }
}
