// Stand-in for the Mobile Ads SDK's display utility (shrunk name Xh): dp to pixels.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class Xh {
  public static int i(DisplayMetrics metrics, int dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
  }

  public static int l(Context context, int dp) {
    return i(context.getResources().getDisplayMetrics(), dp);
  }
}
