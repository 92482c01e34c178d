// Stand-in for the Mobile Ads SDK's settings manager: one per process, it starts the ads client once and
// tells the queued listeners when initialization is complete.
package adsclient;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import runtime.AdsRuntime;
import startup.InitListener;

public final class MobileAdsSettingManager {
  private static MobileAdsSettingManager instance;

  public final Object lock = new Object();
  public final Object settingsLock = new Object();
  public boolean initializing;
  public boolean initialized;
  public final ArrayList<InitListener> listeners = new ArrayList<>();
  public SettingsClient client;

  public static synchronized MobileAdsSettingManager getInstance() {
    if (instance == null) {
      instance = new MobileAdsSettingManager();
    }
    return instance;
  }

  public Map<String, String> getStatus() {
    return Collections.unmodifiableMap(client.adapterStatus);
  }

  public void ensureClient(Context context) throws RemoteException {
    if (client == null) {
      client = new SettingsClient(context.getApplicationContext());
    }
  }

  public void initialize(Context context) {
    AdsRuntime.instance.resourceHolder.context = context.getApplicationContext();
    client.initialize();
  }

  /** Called by the client when it is ready: marks the manager initialized and notifies the queued listeners. */
  public void onInitialized(Map<String, String> adapterStatus) {
    ArrayList<InitListener> queued;
    synchronized (lock) {
      initializing = false;
      initialized = true;
      queued = new ArrayList<>(listeners);
      listeners.clear();
    }
    for (InitListener listener : queued) {
      listener.onInitializationComplete(adapterStatus);
    }
  }
}
