/*
 * A keyed element lookup in which Key's type parameter fixes the element type.
 */
package coroutine.context;

/**
 * A set of elements looked up by key.
 */
public interface TaskContext {
   <E> E get(Key<E> key);

   interface Key<E> {
   }
}
