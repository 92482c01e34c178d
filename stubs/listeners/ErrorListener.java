// Stand-in for the app's consent update failure listener: it logs the error.
package listeners;

import android.util.Log;

public final class ErrorListener {
  public void onConsentInfoUpdateFailure(String message) {
    Log.w("Consent", message);
  }
}
