// Stand-in for the Mobile Ads SDK's signal loader (shrunk name pf); it loads nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

import callback.LoadCallback;
import client.RequestConfig;

public final class pf {
  public pf(Context context, RequestConfig config) {}

  public void b(LoadCallback callback) {}
}
