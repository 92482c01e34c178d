// Stand-in for the Mobile Ads SDK's message sink (shrunk name SE).
package com.google.android.gms.internal.ads;

public interface SE {
  void a(String text, Object extra);
}
