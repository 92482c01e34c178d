/*
 * Declares an abstract loaded-ad type whose static load validates context, adUnitId and the
 * calling thread. It then picks one of two paths from two Boolean flags. When both flags are true,
 * the load is deferred by passing a LoadAdTask to Uh.b.execute. Otherwise di.b is given a "Loading
 * on UI thread" message and the Ig load runs right away on the calling thread.
 */
package ads.load;

import ads.api.AdLoadRequest;
import ads.api.LoadedAd;
import adsclient.AdsSettings;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.Ig;
import com.google.android.gms.internal.ads.N9;
import com.google.android.gms.internal.ads.Uh;
import com.google.android.gms.internal.ads.di;
import com.google.android.gms.internal.ads.h9;
import com.google.android.gms.internal.ads.lu;

import util.Checks;

public abstract class AdLoader {

    public abstract LoadedAd getLoadedAd();
    public abstract void show(Activity activity);

    public static void load(Context context, String adUnitId, AdLoadRequest adRequest, lu adLoaderCallback) {
        // load is exactly the conjunction of the two flags. If the first flag is false, the
        // AdsSettings lookup is never made.
        boolean load;
        Checks.requireNotNull(context, "Context cannot be null.");
        Checks.requireNotNull(adUnitId, "AdUnitId cannot be null.");
        Checks.requireMainThread("#008 Must be called on the main UI thread.");
        h9.a(context);
        if (((Boolean) N9.k.g()).booleanValue() && ((Boolean) AdsSettings.instance.flags.get(h9.R8)).booleanValue()) {
            load = true;
        } else {
            load = false;
        }
        if (load) {
            // LoadAdTask carries these four arguments unchanged and makes the same Ig call later.
            // Unlike the direct branch, it also catches IllegalStateException.
            Uh.b.execute(new LoadAdTask(context, adUnitId, adRequest, adLoaderCallback));
        } else {
            di.b("Loading on UI thread");
            // adRequest is not null-checked, so a null request throws here when requestData is
            // read.
            new Ig(context, adUnitId).d(adRequest.requestData, adLoaderCallback);
        }
    }
}
