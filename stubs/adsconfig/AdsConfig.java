// Stand-in for the Mobile Ads SDK's flag settings: each flag has its default value.
package adsconfig;

import com.google.android.gms.internal.ads.W8;

public final class AdsConfig {
  public static final AdsConfig instance = new AdsConfig();

  public final Flags flags = new Flags();

  public static final class Flags {
    public Object get(W8 flag) {
      return flag.defaultValue;
    }
  }
}
