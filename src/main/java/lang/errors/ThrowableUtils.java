/*
 * Adds one throwable to another's suppressed list.
 */
package lang.errors;

public final class ThrowableUtils {
   public static void addSuppressed(Throwable target, Throwable suppressed) {
      target.addSuppressed(suppressed);
   }
}
