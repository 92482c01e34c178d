package coroutine.context;

/**
 * Something a result of type T is resumed into.
 */
public interface ResumeTarget<T> {
}
