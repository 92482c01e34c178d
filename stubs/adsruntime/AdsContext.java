// Stand-in for the Mobile Ads SDK's runtime context: its connectivity check.
package adsruntime;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AdsContext {
  public static final AdsContext instance = new AdsContext();

  public final Connectivity connectivity = new Connectivity();

  public static final class Connectivity {
    public boolean isConnected(Context context) {
      ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
      return network != null && network.isConnected();
    }
  }
}
