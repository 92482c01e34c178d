// Stand-in for the Mobile Ads SDK's ad request and its builder.
package ads;

public final class BannerRequest {
  public BannerRequest(Builder builder) {}

  public static final class Builder {}
}
