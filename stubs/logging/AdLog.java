// Stand-in for the Mobile Ads SDK's overlay logger.
package logging;

import android.util.Log;

public final class AdLog {
  private AdLog() {}

  public static void log(String message) {
    Log.w("Ads", message);
  }
}
