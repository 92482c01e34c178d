/*
 * Overlay that adds no behavior of its own and hands its activity to AdOverlayBase.
 */
package ad.overlay;

import android.app.Activity;

public final class BasicOverlay extends AdOverlayBase {
	public BasicOverlay(Activity activity) {
		super(activity);
	}
}
