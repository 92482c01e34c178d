/*
 * Runnable that performs AdLoader's Ig load later, on whatever thread runs it. Its four final
 * fields are fixed by the constructor.
 */
package ads.load;

import ads.api.AdLoadRequest;

import android.content.Context;

import com.google.android.gms.internal.ads.Ig;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.uf;

public final class LoadAdTask implements Runnable {

    public final Context context;
    public final String adUnitId;
    public final AdLoadRequest request;
    public final lu callback;

    public LoadAdTask(Context context, String adUnitId, AdLoadRequest request, lu callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            new Ig(context, adUnitId).d(request.requestData, callback);
        } catch (IllegalStateException e) {
            uf.a(context).c("RewardedAd.load", e);
        }
    }
}
