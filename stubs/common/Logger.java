// Stand-in for the Mobile Ads SDK's logger: writes to the Android log.
package common;

import android.util.Log;

public final class Logger {
  private Logger() {}

  public static void info(String message) {
    Log.i("Ads", message);
  }
}
