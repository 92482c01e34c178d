package ui.sidesheet;

import androidx.core.app.ActivityCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

import android.app.Activity;

/**
 * kind selects the action. With 0 the payload is cast to SettleTracker, and any other
 * value casts it to an Activity to recreate. A mismatched payload fails the cast.
 */
public final class DeferredTask implements Runnable {

    public final int kind;
    public final Object payload;

    public DeferredTask(int kind, Object payload) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object t = payload;
        switch (kind) {
            case 0:
                SettleTracker bh = (SettleTracker) t;
                bh.posted = false;
                ViewDragHelper helper = bh.dragHelper;
                // Runs again while the helper keeps settling. Once it stops and the state is still 2,
                // the behavior is set to bh.targetState.
                if (helper != null && helper.continueSettling(true)) {
                    bh.continueSettlingToState(bh.targetState);
                } else if (bh.behavior.getState() == SideSheetBehavior.STATE_SETTLING) {
                    bh.behavior.setState(bh.targetState);
                }
                return;
            default:
                Activity a = (Activity) t;
                // A finishing activity is left alone.
                if (a.isFinishing()) {
                    return;
                }
                ActivityCompat.recreate(a);
                return;
        }
    }

}
