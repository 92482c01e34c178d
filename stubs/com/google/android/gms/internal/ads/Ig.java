// Stand-in for the Mobile Ads SDK's rewarded ad loader (shrunk name Ig); it loads no ad.
package com.google.android.gms.internal.ads;

import android.content.Context;

import client.RequestConfig;

public final class Ig {
  public Ig(Context context, String adUnitId) {}

  public void d(RequestConfig request, lu callback) {}
}
