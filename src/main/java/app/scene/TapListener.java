/*
 * Passes single taps and double taps on to the owning TouchController's listener as touch events,
 * and returns true to mark them handled. Single taps arrive only once GestureDetector has
 * confirmed that no second tap followed.
 */
package app.scene;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapListener extends GestureDetector.SimpleOnGestureListener
{
        public final TouchController owner;

        public TapListener(TouchController owner)
        {
                this.owner = owner;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent touched)
        {
                owner.listener.onTouch(touched);
                return true;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent touched)
        {
                owner.listener.onTouch(touched);
                return true;
        }
}
