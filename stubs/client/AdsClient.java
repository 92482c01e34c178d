// Stand-in for the Mobile Ads SDK's client singleton: its display utility.
package client;

import com.google.android.gms.internal.ads.Xh;

public final class AdsClient {
  public static final AdsClient instance = new AdsClient();

  public final Xh util = new Xh();
}
