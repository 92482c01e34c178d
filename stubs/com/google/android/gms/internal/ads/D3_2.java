// Stand-in for the Mobile Ads SDK's network request (shrunk name D3_2): delivery state, markers, response listener k
// read under lock j, and the delivered error.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class D3_2 {
  public final Object j = new Object();
  public H3_2 k;
  public final ArrayList<String> markers = new ArrayList<>();
  public boolean delivered;
  public boolean finished;
  public Exception error;

  public void o() {
    synchronized (j) {
      delivered = true;
    }
  }

  public void h(Exception e) {
    error = e;
  }

  public void g(String marker) {
    markers.add(marker);
  }

  public void i(String marker) {
    markers.add(marker);
    finished = true;
  }
}
