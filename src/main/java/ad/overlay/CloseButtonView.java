/*
 * Builds the tappable close control for an overlay: a frame that holds one image button, both
 * routed to the same click handler. The icon comes from a string settings flag, the padding and
 * size from CloseButtonConfig, and a second flag can fade the button in. A click marks the
 * controller's overlay with close reason 2 and finishes its activity.
 */
package ad.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import adsclient.AdsSettings;
import runtime.AdsRuntime;

import com.google.android.gms.internal.ads.Xh;
import com.google.android.gms.internal.ads.Y8;
import com.google.android.gms.internal.ads.di;
import com.google.android.gms.internal.ads.h9;

import com.velderia.viaduct.R;

public final class CloseButtonView extends FrameLayout implements View.OnClickListener {
	public final OverlayController listener;
	public final ImageButton closeButton;

	public CloseButtonView(Context context, CloseButtonConfig options, OverlayController listener) {
		super(context);
		this.listener = listener;
		setOnClickListener(this);
		ImageButton imageButton = new ImageButton(context);
		this.closeButton = imageButton;
		String str = (String) AdsSettings.instance.flags.a(h9.O0);
		// An empty flag or "default" uses the system dialog icon. Any other value that is not
		// "white" or "black" leaves drawable null below and falls back to the same icon.
		if (TextUtils.isEmpty(str) || "default".equals(str)) {
			imageButton.setImageResource(android.R.drawable.btn_dialog);
		} else {
			Resources resources = AdsRuntime.instance.resourceHolder.a();
			if (resources != null) {
				Drawable drawable = null;
				try {
					if ("white".equals(str)) {
						drawable = resources.getDrawable(R.drawable.ad_close_white);
					} else if ("black".equals(str)) {
						drawable = resources.getDrawable(R.drawable.ad_close_black);
					}
				} catch (Resources.NotFoundException unused) {
					di.b("Close button resource not found, falling back to default.");
				}
				if (drawable != null) {
					imageButton.setImageDrawable(drawable);
					imageButton.setScaleType(ImageView.ScaleType.CENTER);
				} else {
					imageButton.setImageResource(android.R.drawable.btn_dialog);
				}
			} else {
				imageButton.setImageResource(android.R.drawable.btn_dialog);
			}
		}
		imageButton.setBackgroundColor(Color.TRANSPARENT);
		imageButton.setOnClickListener(this);
		int l = Xh.l(context, options.paddingLeft);
		// The top padding is always the converted value of 0. Only left, right and bottom come
		// from the config.
		imageButton.setPadding(l, Xh.i(context.getResources().getDisplayMetrics(), 0), Xh.i(context.getResources().getDisplayMetrics(), options.paddingRight), Xh.i(context.getResources().getDisplayMetrics(), options.paddingBottom));
		imageButton.setContentDescription("Interstitial close button");
		// The button box is the icon size plus its padding. For size 32, left 4, right 4 and
		// bottom 4, the unconverted width is 40 and the height is 36.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Xh.i(context.getResources().getDisplayMetrics(), options.size + options.paddingLeft + options.paddingRight), Xh.i(context.getResources().getDisplayMetrics(), options.size + options.paddingBottom), Gravity.CENTER);
		addView(imageButton, layoutParams);
		Y8 fadeInFlag = h9.P0;
		AdsSettings adsSettings = AdsSettings.instance;
		long longValue = ((Long) adsSettings.flags.a(fadeInFlag)).longValue();
		// A fade duration of zero or less skips the animation, so the button stays fully opaque
		// and enabled.
		if (longValue <= 0) {
			return;
		}
		// fades the button in; optionally keeps it disabled until the fade ends
		ViewAnimListener animListener = ((Boolean) adsSettings.flags.a(h9.Q0)).booleanValue() ? new ViewAnimListener(this, 0) : null;
		imageButton.setAlpha(0.0f);
		imageButton.animate().alpha(1.0f).setDuration(longValue).setListener(animListener);
	}

	/**
	 * Handles clicks on both the frame and the inner button.
	 */
	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		OverlayController controller = this.listener;
		if (controller != null) {
			// Assumes the controller is an AdOverlayBase and throws ClassCastException otherwise.
			// A null controller makes the click do nothing.
			AdOverlayBase overlay = (AdOverlayBase) controller;
			overlay.closeReason = 2;
			overlay.activity.finish();
		}
	}
}
