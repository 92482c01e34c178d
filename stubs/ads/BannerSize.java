// Stand-in for the Mobile Ads SDK's banner size, in dp.
package ads;

import android.content.Context;
import android.util.TypedValue;

public final class BannerSize {
  public static final BannerSize FALLBACK = new BannerSize(320, 50);

  public final int width;
  public final int height;
  public boolean adaptive;

  public BannerSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getHeightInPixels(Context context) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
        context.getResources().getDisplayMetrics());
  }
}
