/*
 * Formats an object's identity hash as hex; for example, 255 gives ff.
 */
package coroutine;

public final class ObjectIds {
   /**
    * The object's identity hash code in hex, as used in debug strings.
    */
   public static String hexAddress(Object object) {
      return Integer.toHexString(System.identityHashCode(object));
   }
}
