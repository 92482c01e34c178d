// Stand-in for the Mobile Ads SDK's task that initializes the settings manager on a background thread.
package adsclient;

import android.content.Context;

public class BackgroundInit implements Runnable {
  public final int kind;
  public final MobileAdsSettingManager manager;
  public final Context context;

  public BackgroundInit(int kind, MobileAdsSettingManager manager, Context context) {
    this.kind = kind;
    this.manager = manager;
    this.context = context;
  }

  @Override
  public void run() {
    synchronized (manager.settingsLock) {
      manager.initialize(context);
    }
  }
}
