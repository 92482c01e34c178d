/*
 * Logs consent update failures as warnings under the tag "Consent".
 */
package listeners;

import android.util.Log;

/** The consent update's failure listener: it logs the error. */
public final class ErrorListener {
  public void onConsentInfoUpdateFailure(String message) {
    Log.w("Consent", message);
  }
}
