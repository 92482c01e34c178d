// Stand-in for the Mobile Ads SDK's entry point; a() is the start-up hook the app calls after initialization,
// which has nothing left to do without the real SDK.
package com.google.android.gms.ads;

public final class MobileAds {
  private MobileAds() {}

  public static void a() {}
}
