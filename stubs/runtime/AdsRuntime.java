// Stand-in for the Mobile Ads SDK's runtime singleton: the resources its views draw from and its connectivity check.
package runtime;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AdsRuntime {
  public static final AdsRuntime instance = new AdsRuntime();

  public final ResourceHolder resourceHolder = new ResourceHolder();
  public final Connectivity connectivity = new Connectivity();

  /** The app's resources once the ads client has started, else null. */
  public static final class ResourceHolder {
    public Context context;

    public Resources a() {
      return context == null ? null : context.getResources();
    }
  }

  public static final class Connectivity {
    public boolean isConnected(Context context) {
      ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
      return network != null && network.isConnected();
    }
  }
}
