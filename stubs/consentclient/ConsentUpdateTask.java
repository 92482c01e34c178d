// Stand-in for the consent SDK's consent information update: with no consent service it answers status 1 (not
// required) unless a status is already stored, then reports on the main thread.
package consentclient;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import consent.TaggedCallback;
import consentrequest.ConsentParams;
import listeners.ErrorListener;

public final class ConsentUpdateTask implements Runnable {
  public final ConsentClient client;
  public final Activity activity;
  public final ConsentParams params;
  public final TaggedCallback onSuccess;
  public final ErrorListener onFailure;

  public ConsentUpdateTask(ConsentClient client, Activity activity, ConsentParams params,
      TaggedCallback onSuccess, ErrorListener onFailure) {
    this.client = client;
    this.activity = activity;
    this.params = params;
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
  }

  @Override
  public void run() {
    // The params and the activity are never read, so the under-age tag cannot change the answer,
    // unlike the consent SDK, which sends it with its request.
    SharedPreferences preferences = client.store.preferences;
    boolean stored = preferences.contains("consent_status")
        || preferences.edit().putInt("consent_status", 1).commit();
    Handler main = new Handler(Looper.getMainLooper());
    if (stored) {
      main.post(onSuccess::onConsentInfoUpdateSuccess);
    } else {
      main.post(() -> onFailure.onConsentInfoUpdateFailure("The consent status could not be stored."));
    }
  }
}
