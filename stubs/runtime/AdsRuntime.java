// Stand-in for the Mobile Ads SDK's runtime singleton: the holder of the resources its views draw from.
package runtime;

import android.content.Context;
import android.content.res.Resources;

public final class AdsRuntime {
  public static final AdsRuntime instance = new AdsRuntime();

  public final ResourceHolder resourceHolder = new ResourceHolder();

  /** The app's resources once the ads client has started, else null. */
  public static final class ResourceHolder {
    public Context context;

    public Resources a() {
      return context == null ? null : context.getResources();
    }
  }
}
