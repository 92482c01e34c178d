// Stand-in for the Mobile Ads SDK's JS engine holder (shrunk name fd): its lock, state, engine and listener.
package com.google.android.gms.internal.ads;

public final class fd {
  public final Object a = new Object();
  public int g;
  public ed f;
  public GE e;
}
