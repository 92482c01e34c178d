// Stand-in for the Mobile Ads SDK's network response listener (shrunk name H3_2).
package com.google.android.gms.internal.ads;

public interface H3_2 {
  void a(L3_2 entry);
}
