/*
 * Routes gesture callbacks to up to four handlers, any of which may be null, in which case that
 * event is dropped. Drags with two or more pointers go to twoFinger when it is set, other drags go
 * to drag, scale steps go to scale and taps go to tap. The class records itself with
 * ClassInitRegistry when it is first loaded.
 */
package app.scene;

import util.ClassInitRegistry;
import screen.TapDispatcher;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public final class GestureRouter implements GestureListener
{
        static
        {
                ClassInitRegistry.register(GestureRouter.class);
        }
        
        public final ScaleListener scale;
        public final DragListener drag;
        public final DragListener twoFinger;
                public final TouchListener tap;
        
                public GestureRouter(
                                ScaleListener scale,
                                DragListener drag,
                                DragListener twoFinger,
                                TapDispatcher tap)
        {
                this.scale = scale;
                this.drag = drag;
                this.twoFinger = twoFinger;
                this.tap = tap;
        }

        @Override
        public final void onDrag(TouchSample sample)
        {
                // Without a twoFinger handler, multi-pointer drags fall back to drag rather than
                // being lost; for example, a two-finger move with twoFinger null reaches drag.
                if (twoFinger != null && sample.event.getPointerCount() >= 2)
                {
                        twoFinger.onDrag(sample);
                }
                else
                {
                        if (drag != null) drag.onDrag(sample);
                }
        }

        @Override
        public final void onScale(ScaleGestureDetector detector)
        {
                if (scale != null) scale.onScale(detector);
        }

        @Override
        public final void onTouch(MotionEvent touched)
        {
                if (tap != null) tap.onTouch(touched);
        }
}
