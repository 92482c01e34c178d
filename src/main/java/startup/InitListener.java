/*
 * A callback target whose completion method takes the adapter status map and returns.
 */
package startup;

import java.util.Map;

/** Listener for the end of the ads initialization; the app does nothing with the status. */
public final class InitListener {
  public void onInitializationComplete(Map<String, String> adapterStatus) {}
}
