/*
 * Receives a tap as its raw MotionEvent.
 */
package app.scene;

import android.view.MotionEvent;

public interface TouchListener
{
        void onTouch(MotionEvent touched);
}
