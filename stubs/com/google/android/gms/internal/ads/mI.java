// Stand-in for the Mobile Ads SDK's compact hash map (shrunk name mI); a() gives the map holding its entries.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class mI extends HashMap {
  public Map a() {
    return this;
  }
}
