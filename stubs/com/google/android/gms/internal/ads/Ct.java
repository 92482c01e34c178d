// Stand-in for the Mobile Ads SDK's injected component (shrunk name Ct) that builds P3_2 objects.
package com.google.android.gms.internal.ads;

public interface Ct {
  P3_2 c();
}
