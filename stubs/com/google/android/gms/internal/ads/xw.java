// Stand-in for the Mobile Ads SDK's error record sink (shrunk name xw).
package com.google.android.gms.internal.ads;

public interface xw {
  void b(yw record);
}
