// Stand-in for the Mobile Ads SDK's overlay event bridge (temporary: issue C's version replaces it); it keeps
// the current overlay state and has no event target, so dispatched events go nowhere.
package ad.overlay;

import java.util.Map;

public final class OverlayEventBridge {
  public String currentId;
  public String currentData;
  public boolean active;

  public void dispatch(String event, Map params) {}
}
