// Stand-in for the Mobile Ads SDK's banner view: it loads no ad and shows a plain placeholder strip of its size.
package ads;

import adcore.AdHandle;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public final class BannerAdView extends View implements AdHandle {
  public String adUnitId;
  public BannerSize adSize;

  public BannerAdView(Context context) {
    super(context);
    setBackgroundColor(Color.LTGRAY);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(BannerSize adSize) {
    this.adSize = adSize;
    requestLayout();
  }

  /** Loads no ad: the placeholder stays. */
  public void loadAd(BannerRequest request) {}

  /**
   * Empty in this stub, unlike the SDK's banner view, whose pause() and resume() stop and restart
   * its ad work.
   */
  public void pause() {}

  public void resume() {}

  /** Takes the placeholder out of its parent, so a reloaded banner never sits next to an old one. */
  @Override
  public void destroy() {
    if (getParent() instanceof ViewGroup) {
      ((ViewGroup) getParent()).removeView(this);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = 0;
    int height = 0;
    if (adSize != null) {
      width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adSize.width,
          getResources().getDisplayMetrics());
      height = adSize.getHeightInPixels(getContext());
    }
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }
}
