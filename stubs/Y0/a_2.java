// Stand-in for Play services' Api descriptor (shrunk name Y0.a_2): names one client API and its options type.
package Y0;

public final class a_2<O> {
  public final String name;

  public a_2(String name) {
    this.name = name;
  }
}
