// Stand-in for the Mobile Ads SDK's initialization listener that the settings client calls back on.
package adsclient;

import java.util.Map;

public final class SettingsListener {
  public final MobileAdsSettingManager manager;

  public SettingsListener(MobileAdsSettingManager manager) {
    this.manager = manager;
  }

  public void onComplete(Map<String, String> adapterStatus) {
    manager.onInitialized(adapterStatus);
  }
}
