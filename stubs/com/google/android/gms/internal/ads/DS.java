// Stand-in for the Mobile Ads SDK's instance provider (shrunk name DS): it holds one instance.
package com.google.android.gms.internal.ads;

public final class DS {
  public final Object instance;

  private DS(Object instance) {
    this.instance = instance;
  }

  public static DS a(Object instance) {
    return new DS(instance);
  }
}
