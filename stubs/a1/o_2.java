// Stand-in for Play services' telemetry logging options (shrunk name a1.o_2).
package a1;

public final class o_2 {}
