/*
 * Generic box around one mutable int field named value.
 */
package dispatch;

public final class Holder<T> {
   public int value;
}
