// Stand-in for the Mobile Ads SDK's task that initializes the settings manager from its serial queue.
package adsclient;

import android.content.Context;

public final class QueuedInit extends BackgroundInit {
  public QueuedInit(int kind, MobileAdsSettingManager manager, Context context) {
    super(kind, manager, context);
  }
}
