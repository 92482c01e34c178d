/*
 * Receives a scale step; the detector holds the current scale factor.
 */
package app.scene;

import android.view.ScaleGestureDetector;

public interface ScaleListener
{
        void onScale(ScaleGestureDetector detector);
}
