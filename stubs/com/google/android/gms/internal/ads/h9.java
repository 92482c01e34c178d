// Stand-in for the Mobile Ads SDK's flag table (shrunk name h9); a(Context) loads the stored overrides.
package com.google.android.gms.internal.ads;

import adsclient.AdsSettings;

import android.content.Context;

public final class h9 {
  public static final Y8 O0 = new Y8("close_button_asset", "default");
  public static final Y8 P0 = new Y8("close_button_fade_in_ms", 0L);
  public static final Y8 Q0 = new Y8("close_button_disabled_while_fading", false);
  public static final Y8 Q8 = new Y8("init_off_calling_thread", false);
  public static final Y8 R8 = new Y8("load_off_ui_thread", false);
  public static final W8 Y8 = new W8("keep_overlay_id", false);
  public static final W8 n5 = new W8("report_offline_errors", false);

  private h9() {}

  public static void a(Context context) {
    AdsSettings.instance.flags.load(context);
  }
}
