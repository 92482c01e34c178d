// Stand-in for Play services' parcel codecs holder (shrunk name k1.c_2).
package k1;

public final class c_2 {
  public static final int a = 0;

  private c_2() {}
}
