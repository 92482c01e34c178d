/*
 * Sizes and places one banner child inside a ViewGroup. Measuring uses the first child's measured
 * size when that child exists and is not GONE; otherwise it works out a size from getAdSize, and
 * with no size the height is 0. Both values are raised to the view's suggested minimums and then
 * resolved against the parent's measure specs. Layout then centers that same child within the
 * view's bounds.
 */
package ads.banner;

import adsdk.AdEventListener;
import ads.BannerSize;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.Xh;
import com.google.android.gms.internal.ads.di;

public final class BannerAdView extends ViewGroup {
    protected BannerAdView() {
        super(null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        View child = this.getChildAt(0);
        int height;
        // A GONE child is treated like a missing one, so the banner still reserves the space its
        // ad size asks for.
        if (child != null && child.getVisibility() != View.GONE) {
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        } else {
            BannerSize adSize;
            // A NullPointerException from getAdSize is logged and handled like an absent size, so
            // measuring goes on with height 0.
            try {
                adSize = this.getAdSize();
            } catch (NullPointerException e) {
                di.e("Unable to retrieve ad size.", e);
                adSize = null;
            }

            if (adSize != null) {
                Context context = this.getContext();
                int sizeWidth = adSize.width;
                // A width of -3 becomes -1, and the Math.max below then lifts it to the suggested
                // minimum width (with a minimum of 0 it becomes 0). A width of -1 takes the full
                // display width in pixels, and any other width goes through Xh.l.
                if (sizeWidth != -3) {
                    if (sizeWidth != -1) {
                        width = Xh.l(context, sizeWidth);
                    } else {
                        width = context.getResources().getDisplayMetrics().widthPixels;
                    }
                } else {
                    width = -1;
                }
                height = adSize.getHeightInPixels(context);
            } else {
                height = 0;
            }
        }

        // Even a measured child can't shrink the view below its suggested minimums. For example, a
        // 0 width with a minimum of 48 gives 48 before resolveSize applies the spec.
        int measuredWidth = Math.max(width, this.getSuggestedMinimumWidth());
        int measuredHeight = Math.max(height, this.getSuggestedMinimumHeight());
        this.setMeasuredDimension(View.resolveSize(measuredWidth, widthMeasureSpec),
                View.resolveSize(measuredHeight, heightMeasureSpec));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = this.getChildAt(0);
        if (child != null && child.getVisibility() != View.GONE) {
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Offsets are relative to this view. A 300-wide view with a 200-wide child gives
            // childLeft 50 and right edge 250, and an odd remainder rounds down.
            int childLeft = (right - left - childWidth) / 2;
            int childTop = (bottom - top - childHeight) / 2;
            child.layout(childLeft, childTop, childWidth + childLeft, childHeight + childTop);
        }
    }

    public AdEventListener getAdListener() {
        throw null;
    }

    public BannerSize getAdSize() {
        throw null;
    }

    public String getAdUnitId() {
        throw null;
    }

    public void setAdListener(AdEventListener adListener) {
        throw null;
    }

    public void setAdSize(BannerSize size) {
        throw null;
    }

    public void setAdUnitId(String adUnitID) {
        throw null;
    }
}
