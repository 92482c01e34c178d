// Stand-in for the Mobile Ads SDK's string-size helper (shrunk name SP): q(i) is the length of i in decimal.
package com.google.android.gms.internal.ads;

public final class SP {
  private SP() {}

  public static int q(int value) {
    return String.valueOf(value).length();
  }
}
