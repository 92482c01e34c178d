// Stand-in for the Mobile Ads SDK's error record (shrunk name yw): time, ad id, text and error type.
package com.google.android.gms.internal.ads;

public final class yw {
  public final long time;
  public final String id;
  public final String text;
  public final int errorType;

  public yw(long time, String id, String text, int errorType) {
    this.time = time;
    this.id = id;
    this.text = text;
    this.errorType = errorType;
  }
}
