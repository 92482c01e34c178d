/*
 * Overlay used when the launch data is unusable: on create it logs, records close reason 4 and
 * finishes its activity at once.
 */
package ad.overlay;

import logging.AdLog;

import android.app.Activity;
import android.os.Bundle;

public final class InvalidOverlay extends AdOverlayBase {

	public InvalidOverlay(Activity activity) {
		super(activity);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		AdLog.log("AdOverlayParcel is null or does not contain valid overlay type.");
		this.closeReason = 4;
		this.activity.finish();
	}

}
