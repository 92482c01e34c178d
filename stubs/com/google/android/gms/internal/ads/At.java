// Stand-in for the Mobile Ads SDK's provider (shrunk name At) built on an instance provider.
package com.google.android.gms.internal.ads;

public final class At {
  public final DS source;

  public At(DS source) {
    this.source = source;
  }
}
