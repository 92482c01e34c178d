// Stand-in for the Mobile Ads SDK's engine listener (shrunk name GE).
package com.google.android.gms.internal.ads;

public interface GE {
  void b(Object request);
}
