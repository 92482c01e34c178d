/*
 * Base activity that owns an optional banner view and a consent manager, and forwards destroy,
 * pause and resume to the banner when one is set. clearAdView destroys the banner, clears the
 * field and then calls the subclass's initLayout. The lifecycle overrides are final, so subclasses
 * cannot skip the banner forwarding.
 */
package app.adbanner;

import ads.BannerAdView;

import android.os.Bundle;

import base.BaseActivity;
import consent.ConsentManager;
import delegate.DelegateHost;
import util.ClassInitRegistry;

public abstract class AdActivity extends BaseActivity implements DelegateHost {

    static {ClassInitRegistry.register(AdActivity.class);}

    public ConsentManager activityDelegate;
    public BannerAdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adView = null;
        activityDelegate = new ConsentManager(this);

    }

    @Override
    public final void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    /**
     * The banner resumes only after the superclass has resumed, mirroring onPause, which pauses it
     * before the superclass does.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    public abstract void initLayout();

    @Override
    public void clearAdView() {
        if (adView != null) adView.destroy();
        adView = null;
        initLayout();

    }

}
