// Stand-in for the Mobile Ads SDK's injected sub-component (shrunk name P3_2): kind, parent a and owner b.
package com.google.android.gms.internal.ads;

public final class P3_2 {
  public final int kind;
  public dl a;
  public ll b;

  public P3_2(int kind) {
    this.kind = kind;
  }
}
