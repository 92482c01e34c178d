// Stand-in for the Mobile Ads SDK's overlay event (shrunk name KG): event code a and overlay id b.
package com.google.android.gms.internal.ads;

public final class KG {
  public int a;
  public String b;
}
