package coroutine;

/**
 * A dispatcher that runs tasks on the main thread.
 */
public abstract class MainDispatcher extends Dispatcher {
}
