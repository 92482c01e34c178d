// Stand-in for Play services' lazy provider interface (shrunk name m1.M_2): c() gives the value.
package m1;

public interface M_2 {
  Object c();
}
