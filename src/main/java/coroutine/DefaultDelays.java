/*
 * A single shared delay support instance for dispatchers.
 */
package coroutine;

/**
 * The delay support used when a dispatcher has none of its own.
 */
public final class DefaultDelays implements DelaySupport {
   public static final DefaultDelays instance = new DefaultDelays();
}
