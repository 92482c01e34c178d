// Stand-in for the Mobile Ads SDK's single-instance provider wrapper (shrunk name BS).
package com.google.android.gms.internal.ads;

public final class BS {
  public final Ln provider;

  private BS(Ln provider) {
    this.provider = provider;
  }

  public static BS b(Ln provider) {
    return new BS(provider);
  }
}
