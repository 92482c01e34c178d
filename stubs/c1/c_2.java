// Stand-in for Play services' telemetry logging client (shrunk name c1.c_2): its Api descriptor i.
package c1;

public final class c_2 {
  public static final Y0.a_2<a1.o_2> i = new Y0.a_2<>("ClientTelemetry.API");

  private c_2() {}
}
