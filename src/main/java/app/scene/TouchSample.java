/*
 * One drag step: the event and the pixel movement of the pointer centre since the previous event
 * with the same pointer count.
 */
package app.scene;

import android.view.MotionEvent;

public final class TouchSample
{
        public final MotionEvent event;
        public final float deltaX, deltaY;

                public TouchSample(MotionEvent event, float deltaX, float deltaY)
        {
                this.event = event;
                this.deltaX = deltaX;
                this.deltaY = deltaY;
        }
}
