/*
 * Base for task runners that also serve as their own context.
 */
package coroutine;

import coroutine.context.TaskContext;

/**
 * Runs tasks somewhere. A dispatcher is itself a context, holding no other element.
 */
public abstract class Dispatcher implements TaskContext {
   public abstract void dispatch(TaskContext context, Runnable runnable);

   /**
    * True when tasks must be handed to dispatch rather than run in place.
    */
   public boolean needsDispatch() {
      // By default every task goes through dispatch; subclasses may allow running in place.
      return true;
   }

   @Override
   public <E> E get(Key<E> key) {
      // A dispatcher adds no element, so every key lookup misses.
      return null;
   }
}
