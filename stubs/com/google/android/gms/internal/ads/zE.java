// Stand-in for the Mobile Ads SDK's engine request (shrunk name zE).
package com.google.android.gms.internal.ads;

public interface zE {
  void e0(boolean done);

  Object m();
}
