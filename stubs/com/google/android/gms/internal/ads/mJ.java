// Stand-in for the Mobile Ads SDK's transforming iterator (shrunk name mJ): next() maps each element with a().
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public abstract class mJ implements Iterator {
  public final Iterator f;

  public mJ(Iterator f) {
    this.f = f;
  }

  public abstract Object a(Object obj);

  @Override
  public final boolean hasNext() {
    return f.hasNext();
  }

  @Override
  public final Object next() {
    return a(f.next());
  }

  @Override
  public final void remove() {
    f.remove();
  }
}
