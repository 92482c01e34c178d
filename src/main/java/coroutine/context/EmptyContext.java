/*
 * The shared context with no elements; every lookup returns null.
 */
package coroutine.context;

/**
 * The context holding no element.
 */
public final class EmptyContext implements TaskContext {
   public static final EmptyContext instance = new EmptyContext();

   @Override
   public <E> E get(Key<E> key) {
      return null;
   }
}
