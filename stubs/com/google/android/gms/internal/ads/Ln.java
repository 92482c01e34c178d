// Stand-in for the Mobile Ads SDK's provider (shrunk name Ln) of the given kind, built on two providers.
package com.google.android.gms.internal.ads;

public final class Ln {
  public final DS owner;
  public final At source;
  public final int kind;

  public Ln(DS owner, At source, int kind) {
    this.owner = owner;
    this.source = source;
    this.kind = kind;
  }
}
