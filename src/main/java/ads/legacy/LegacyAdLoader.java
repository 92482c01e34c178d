/*
 * Declares an abstract loaded-ad type with one static entry point. The entry point checks its
 * arguments and the thread, calls h9.a(context), and then tests two Boolean flags. When both flags
 * are true, the load is wrapped in a LoadRunnable and passed to Uh.b.execute. Otherwise it runs at
 * once through Qg.
 */
package ads.legacy;

import ads.api.AdLoadRequest;
import ads.api.LoadedAd;
import adsclient.AdsSettings;
import ads.dispatch.LoadRunnable;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.N9;
import com.google.android.gms.internal.ads.Qg;
import com.google.android.gms.internal.ads.Uh;
import com.google.android.gms.internal.ads.h9;
import com.google.android.gms.internal.ads.mu;

import util.Checks;

public abstract class LegacyAdLoader {

    public abstract LoadedAd getLoadedAd();
    public abstract void show(Activity activity);

    /**
     * Loads the ad.
     */
    public static void load(final Context context, final String adUnitId, final AdLoadRequest adRequest, final mu adLoaderCallback) {
        Checks.requireNotNull(context, "Context cannot be null.");
        Checks.requireNotNull(adUnitId, "AdUnitId cannot be null.");
        // Both null checks come before the thread check, so a null argument is reported first even
        // when the call is made off the main thread.
        Checks.requireMainThread("#008 Must be called on the main UI thread.");
        h9.a(context);
        // The && skips the AdsSettings lookup when the first flag is false. Only both being true
        // selects the deferred path.
        if (((Boolean) N9.k.g()).booleanValue() && ((Boolean) AdsSettings.instance.flags.get(h9.R8)).booleanValue()) {
            Uh.b.execute(new LoadRunnable(context, adUnitId, adRequest, adLoaderCallback, 1));
        } else {
            // adRequest is never null-checked. On this path a null request fails with
            // NullPointerException when requestData is read.
            new Qg(context, adUnitId).d(adRequest.requestData, adLoaderCallback);
        }
    }
}
