// Stand-in for Play services' remote-call interface (shrunk name Z0.j_2): a call made on a connected client.
package Z0;

public interface j_2 {
  void a(Object client, Object completion) throws Exception;
}
