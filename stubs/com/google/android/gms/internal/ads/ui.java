// Stand-in for the Mobile Ads SDK's future callback interface (shrunk name ui): a value or a failure.
package com.google.android.gms.internal.ads;

public interface ui {
  void e(Object value);

  void v(Throwable value);
}
