// Stand-in for the Mobile Ads SDK's value iterator over a compact hash map (shrunk name gI).
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public final class gI implements Iterator {
  private final Iterator values;

  public gI(mI map) {
    values = map.values().iterator();
  }

  @Override
  public boolean hasNext() {
    return values.hasNext();
  }

  @Override
  public Object next() {
    return values.next();
  }

  @Override
  public void remove() {
    values.remove();
  }
}
