// Stand-in for the Mobile Ads SDK's logger (shrunk name di).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class di {
  private static final String TAG = "Ads";

  private di() {}

  public static void b(String message) {
    Log.d(TAG, message);
  }

  public static void e(String message, Throwable t) {
    Log.w(TAG, message, t);
  }

  public static void h(String message, Throwable t) {
    Log.e(TAG, message, t);
  }
}
