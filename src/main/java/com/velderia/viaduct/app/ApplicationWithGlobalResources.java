/*
 * Starts the mobile ads SDK from onCreate. The listener joins the shared manager's list while
 * initialization is pending; the first caller also prepares the client, then runs initialization
 * on a background executor, a queued executor or the calling thread. MobileAds.a() runs at the end
 * on every path.
 */
package com.velderia.viaduct.app;

import util.ClassInitRegistry;

import adsclient.AdsSettings;
import adsclient.BackgroundInit;
import adsclient.MobileAdsSettingManager;
import adsclient.QueuedInit;
import adsclient.SettingsListener;

import android.app.Application;
import android.os.RemoteException;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.Cd;
import com.google.android.gms.internal.ads.N9;
import com.google.android.gms.internal.ads.Uh;
import com.google.android.gms.internal.ads.di;
import com.google.android.gms.internal.ads.h9;

import startup.InitListener;
import startup.VersionInfo;

/** Application that starts the mobile ads SDK when the process is created. */
public final class ApplicationWithGlobalResources extends Application {

  static {
    ClassInitRegistry.register(ApplicationWithGlobalResources.class);
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    // The value is read but not used.
    int version = VersionInfo.VERSION;
    InitListener listener = new InitListener();
    MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();

    // Only the first caller starts the initialization; later callers just register their listener.
    boolean startInitialization = false;
    // Three cases under manager.lock: already initializing adds the listener, not yet started
    // claims the work and adds it, already initialized only calls getStatus and does not add the
    // listener.
    synchronized (manager.lock) {
      if (manager.initializing) {
        manager.listeners.add(listener);
      } else if (!manager.initialized) {
        manager.initializing = true;
        manager.listeners.add(listener);
        startInitialization = true;
      } else {
        manager.getStatus();
      }
    }

    if (startInitialization) {
      synchronized (manager.settingsLock) {
        try {
          manager.ensureClient(this);
          manager.client.setInitializationListener(new SettingsListener(manager));
          manager.client.setAdapterCreator(new Cd());
        } catch (RemoteException e) {
          di.h("MobileAdsSettingManager initialization failed", e);
        }
        h9.a(this);
        // Both executor paths also need the h9.Q8 flag to be true; otherwise initialization runs
        // synchronously on this thread.
        if ((Boolean) N9.a.g() && (Boolean) AdsSettings.instance.flags.a(h9.Q8)) {
          di.b("Initializing on bg thread");
          Uh.a.execute(new BackgroundInit(0, manager, this));
        } else if ((Boolean) N9.b.g() && (Boolean) AdsSettings.instance.flags.a(h9.Q8)) {
          Uh.b.execute(new QueuedInit(0, manager, this));
        } else {
          di.b("Initializing on calling thread");
          manager.initialize(this);
        }
      }
    }
    MobileAds.a();
  }
}
