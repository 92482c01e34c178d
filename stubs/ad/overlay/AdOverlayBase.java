// Stand-in for the Mobile Ads SDK's full-screen ad overlay: the activity it runs in and why it closed.
package ad.overlay;

import android.app.Activity;
import android.os.Bundle;

public class AdOverlayBase implements OverlayController {
  public final Activity activity;
  public int closeReason;

  public AdOverlayBase(Activity activity) {
    this.activity = activity;
  }

  /** The stand-in has no ad to lay out. */
  public void onCreate(Bundle savedInstanceState) {}
}
