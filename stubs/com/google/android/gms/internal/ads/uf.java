// Stand-in for the Mobile Ads SDK's crash reporter (shrunk name uf): it logs the reported error.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class uf {
  private static final uf instance = new uf();

  public static uf a(Context context) {
    return instance;
  }

  public void c(String where, Throwable t) {
    Log.e("Ads", where, t);
  }
}
