/*
 * Builds one top-aligned banner inside a given container when run, sizing it from the container
 * width and the screen height in dp. run destroys any banner already stored on the activity, adds
 * the new view, asks getAdaptiveBannerSize for its size and starts the load. It then stores the
 * view in activity.adView, where AdActivity drives it through its lifecycle.
 */
package app.adbanner;

import ads.BannerAdView;
import ads.BannerRequest;
import ads.BannerSize;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.velderia.viaduct.R;


public final class AdBannerLoader implements Runnable {

    public final AdActivity activity;
    public final FrameLayout container;
    public final int adUnitResId;
    public final int gravity;

    public AdBannerLoader(AdActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
        this.adUnitResId = R.string.ad_unit_id;
        this.gravity = Gravity.TOP;
    }

    @Override
    public void run() {
        // A reload queued before an earlier load ran (the consent answer came first) replaces that
        // banner, so one banner sits in the container.
        if (activity.adView != null) activity.adView.destroy();
        var adUnit = activity.getString(adUnitResId);
        var banner = new BannerAdView(activity);
        banner.setAdUnitId(adUnit);
        var p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        container.addView(banner, p);
        var adSize = getAdaptiveBannerSize(activity, container);
        adSize.adaptive = true;
        banner.setAdSize(adSize);
        var builder = new BannerRequest.Builder();
        banner.loadAd(new BannerRequest(builder));
        activity.adView = banner;
    }

    private BannerSize getAdaptiveBannerSize(Activity activity, View adContainer) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        // A container that has not been laid out yet reports width 0, so the full screen width in
        // pixels is used instead.
        float width = adContainer.getWidth();
        if (width == 0f) {
            width = outMetrics.widthPixels;
        }

        float adWidthPixels = width;
        // Converts pixels to dp with truncation: 1080 px at density 2.75 gives 392.7, so 392.
        int adWidth = (int) (adWidthPixels / density);

        Context applicationContext = activity.getApplicationContext() != null
                ? activity.getApplicationContext()
                : activity;
        Resources resources = applicationContext.getResources();
        int i = -1;
        DisplayMetrics displayMetrics;
        // The screen height in dp comes from the application resources. If the resources, their
        // metrics or their configuration are null, i stays -1 and the fixed fallback size is
        // returned.
        if (!(resources == null || (displayMetrics = resources.getDisplayMetrics()) == null || resources.getConfiguration() == null)) {
            i = Math.round(((float) displayMetrics.heightPixels) / displayMetrics.density);
        }
        if (i == -1) {
            return BannerSize.FALLBACK;
        }

        // Height in dp: scaled by width bracket, capped at 15% of the screen height (max 90), at least 50
        int totalHeightDp = i;
        int maxBannerHeightForScreen = Math.min(90, Math.round(totalHeightDp * 0.15f));
        // Width brackets in dp: 360 falls to the last case, round(360/320*50)=56, and a screen 640
        // dp tall caps at min(90, 96)=90, giving 56. A width of 700 gives round(86.5)=87, which a
        // 400 dp screen cuts to 60.
        int adHeight = adWidth > 655 ? Math.round((((float) adWidth) / 728.0f) * 90.0f) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round((((float) adWidth) / 468.0f) * 60.0f) : adWidth > 432 ? 68 : Math.round((((float) adWidth) / 320.0f) * 50.0f);

        int finalHeight = Math.min(adHeight, maxBannerHeightForScreen);

        // The floor is applied after the cap, so it wins: a screen 300 dp tall caps at 45, yet 50
        // is returned.
        if (finalHeight < 50) {
            finalHeight = 50;
        }

        return (new BannerSize(adWidth, finalHeight));
    }

}
