// Stand-in for Play services' advertising-id parcel codec class, whose static marker the proxy reads.
package app.jalmevex;

public final class ParcelCodec {
  public static int marker;

  private ParcelCodec() {}
}
