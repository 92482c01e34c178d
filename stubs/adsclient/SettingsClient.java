// Stand-in for the Mobile Ads SDK's remote settings client: no mediation adapters are bundled, so its status
// map stays empty and initialization completes at once.
package adsclient;

import android.content.Context;

import com.google.android.gms.internal.ads.Cd;

import java.util.HashMap;

public final class SettingsClient {
  public final Context context;
  public final HashMap<String, String> adapterStatus = new HashMap<>();
  public SettingsListener initializationListener;
  public Cd adapterCreator;

  public SettingsClient(Context context) {
    this.context = context;
  }

  public void setInitializationListener(SettingsListener listener) {
    initializationListener = listener;
  }

  public void setAdapterCreator(Cd creator) {
    adapterCreator = creator;
  }

  public void initialize() {
    if (initializationListener != null) {
      initializationListener.onComplete(new HashMap<>(adapterStatus));
    }
  }
}
