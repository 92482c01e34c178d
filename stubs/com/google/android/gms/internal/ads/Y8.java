// Stand-in for the Mobile Ads SDK's feature flag (shrunk name Y8): a name and a default value.
package com.google.android.gms.internal.ads;

import adsclient.AdsSettings;

public class Y8 {
  public final String name;
  public final Object defaultValue;

  public Y8(String name, Object defaultValue) {
    this.name = name;
    this.defaultValue = defaultValue;
  }

  public Object g() {
    return AdsSettings.instance.flags.a(this);
  }
}
