// Stand-in for the Mobile Ads SDK's overlay event bridge: it keeps the current overlay state and hands named
// events to its target on the main thread.
package ad.overlay;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.Oc;

import java.util.Map;

public final class OverlayEventBridge {
  public Oc eventTarget;
  public String currentId;
  public String currentData;
  public boolean active;

  public void dispatch(String event, Map params) {
    new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, event, params, 0));
  }
}
