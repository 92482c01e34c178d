// Stand-in for the Mobile Ads SDK's event target (shrunk name Oc) that receives named events.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface Oc {
  void b(String event, Map params);
}
