// Stand-in for the consent SDK's manager of an ad screen: its consent information, the privacy options form, and
// the banner reload once the consent information is up to date.
package consent;

import android.app.Activity;
import android.app.AlertDialog;

import delegate.DelegateHost;

public final class ConsentManager {
  public final Activity activity;
  public final ConsentInfo consentInfo;

  public ConsentManager(Activity activity) {
    this.activity = activity;
    this.consentInfo = ConsentInfo.get(activity);
  }

  /**
   * Success of the consent information update: the host reloads its banner, unless the status is
   * unknown (0) or consent is required (2), which no form here can obtain.
   */
  public void onConsentInfoUpdated() {
    int status = consentInfo.store.preferences.getInt("consent_status", 0);
    if (status != 0 && status != 2) {
      ((DelegateHost) activity).clearAdView();
    }
  }

  /** A plain dialog in place of the consent form. */
  public void showPrivacyOptions() {
    new AlertDialog.Builder(activity)
        .setTitle("Privacy options")
        .setMessage("The consent form is not part of this build.")
        .setPositiveButton(android.R.string.ok, null)
        .show();
  }
}
