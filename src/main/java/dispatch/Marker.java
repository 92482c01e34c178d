/*
 * A sentinel with a printable name; a name of done prints as <done>.
 */
package dispatch;

/**
 * A named sentinel value; only its identity matters.
 */
public final class Marker {
   public final int kind;
   public final String name;

   public Marker(int kind, String name) {
      this.kind = kind;
      this.name = name;
   }

   @Override
   public String toString() {
      return "<" + this.name + ">";
   }
}
