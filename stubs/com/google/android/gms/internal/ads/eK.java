// Stand-in for the Mobile Ads SDK's value consumer interface (shrunk name eK).
package com.google.android.gms.internal.ads;

public interface eK {
  void h(Object value);
}
