package coroutine;

/**
 * Marks a dispatcher that can run tasks after a delay.
 */
public interface DelaySupport {
}
