// Stand-in for Play services' API feature descriptor.
package common;

public final class Feature {
  public final String name;

  public Feature(String name) {
    this.name = name;
  }
}
