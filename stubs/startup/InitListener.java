// Stand-in for the app's Mobile Ads initialization-complete listener; the app does nothing with the status.
package startup;

import java.util.Map;

public final class InitListener {
  public void onInitializationComplete(Map<String, String> adapterStatus) {}
}
