// Stand-in for the Mobile Ads SDK's boolean feature flag (shrunk name W8).
package com.google.android.gms.internal.ads;

public final class W8 extends Y8 {
  public W8(String name, boolean defaultValue) {
    super(name, defaultValue);
  }
}
