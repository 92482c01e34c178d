// Stand-in for the Mobile Ads SDK's task that initializes the settings manager from its serial queue.
package adsclient;

import android.content.Context;

public final class QueuedInit implements Runnable {
  public final int kind;
  public final MobileAdsSettingManager manager;
  public final Context context;

  public QueuedInit(int kind, MobileAdsSettingManager manager, Context context) {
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
