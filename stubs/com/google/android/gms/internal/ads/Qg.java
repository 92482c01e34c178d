// Stand-in for the Mobile Ads SDK's legacy ad loader (shrunk name Qg); it loads no ad.
package com.google.android.gms.internal.ads;

import android.content.Context;

import client.RequestConfig;

public final class Qg {
  public Qg(Context context, String adUnitId) {}

  public void d(RequestConfig request, mu callback) {}
}
