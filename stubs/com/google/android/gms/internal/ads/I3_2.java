// Stand-in for the Mobile Ads SDK's network response (shrunk name I3_2): error a, result c, intermediate d.
package com.google.android.gms.internal.ads;

public final class I3_2 {
  public Exception a;
  public L3_2 c;
  public boolean d;
}
