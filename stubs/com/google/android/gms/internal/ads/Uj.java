// Stand-in for the Mobile Ads SDK's ad web view (shrunk name Uj): its settings, ad info and context.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface Uj {
  Settings x();

  Info A();

  Context getContext();

  final class Settings {
    public boolean i0;
    public boolean S;
  }

  final class Info {
    public String b;
  }
}
