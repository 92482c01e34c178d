// Stand-in for the Mobile Ads SDK's JS engine (shrunk name ed); f() marks it destroyable.
package com.google.android.gms.internal.ads;

public interface ed {
  void f();
}
