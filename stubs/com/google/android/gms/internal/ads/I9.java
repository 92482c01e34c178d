// Stand-in for the Mobile Ads SDK's JS engine flag table (shrunk name I9).
package com.google.android.gms.internal.ads;

public final class I9 {
  public static final W8 d = new W8("notify_engine_loaded", false);

  private I9() {}
}
