// Stand-in for the Mobile Ads SDK's task that runs a legacy load off the UI thread.
package ads.dispatch;

import ads.api.AdLoadRequest;

import android.content.Context;

import com.google.android.gms.internal.ads.Qg;
import com.google.android.gms.internal.ads.mu;
import com.google.android.gms.internal.ads.uf;

public final class LoadRunnable implements Runnable {
  public final Context context;
  public final String adUnitId;
  public final AdLoadRequest request;
  public final mu callback;
  public final int kind;

  public LoadRunnable(Context context, String adUnitId, AdLoadRequest request, mu callback, int kind) {
    this.context = context;
    this.adUnitId = adUnitId;
    this.request = request;
    this.callback = callback;
    this.kind = kind;
  }

  @Override
  public void run() {
    try {
      new Qg(context, adUnitId).d(request.requestData, callback);
    } catch (IllegalStateException e) {
      uf.a(context).c("AdLoader.load", e);
    }
  }
}
