// Stand-in for the Mobile Ads SDK's threading flags (shrunk name N9).
package com.google.android.gms.internal.ads;

public final class N9 {
  public static final Y8 a = new Y8("init_on_bg_thread", false);
  public static final Y8 b = new Y8("init_on_serial_queue", false);
  public static final Y8 k = new Y8("load_on_bg_thread", false);

  private N9() {}
}
