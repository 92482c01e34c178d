/*
 * Turns raw MotionEvents into drag, scale and tap callbacks on a GestureListener. dispatchTouch
 * averages the pointer positions and feeds multi-pointer events to the ScaleGestureDetector. It
 * reports moves as drag deltas from the previous centre and passes every event to the
 * GestureDetector for taps. The last pointer count and centre are kept between calls, so events
 * must come in order from one stream. The scaling flag, set by onScale, holds back drags while a
 * pinch is changing size.
 */
package app.scene;

import util.ClassInitRegistry;

import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public final class TouchController implements ScaleGestureDetector.OnScaleGestureListener
{
        static
        {
                ClassInitRegistry.register(TouchController.class);
        }
        
        public final GestureListener listener;
        public final GestureDetector gestures;
        public final ScaleGestureDetector scaleDetector;

        public int pointerCount;
        public float lastX, lastY;
        public boolean scaling;

        public TouchController(Context context, GestureRouter listener)
        {
                this.listener = listener;
                
                gestures = new GestureDetector(context, new TapListener(this));
                scaleDetector = new ScaleGestureDetector(context, this);
                
                pointerCount = 0;
                lastX = 0f;
                lastY = 0f;
                scaling = false;
        }
        
        public final void dispatchTouch(MotionEvent touched)
        {
                int count = touched.getPointerCount();
                
                // centre of all pointers
                float x = touched.getX(0);
                float y = touched.getY(0);
                int pointers = touched.getPointerCount();
                
                PointF coord;
                if (pointers == 1)
                {
                        coord = new PointF(x, y);
                }
                else
                {
                        // Example: pointers at (100,200) and (300,400) give the centre (200,300).
                        for (int i = 1; i < pointers; i++)
                        {
                                x += touched.getX(i);
                                y += touched.getY(i);
                        }
                        coord = new PointF(x / pointers, y / pointers);
                }
                x = coord.x;
                y = coord.y;
                
                SystemClock.uptimeMillis();
                
                // Drag and scale run only while the pointer count matches the previous event,
                // since adding or lifting a finger makes the centre jump. Example: one finger at
                // (100,100), then a second lands at (300,100); the centre moves to (200,100), but
                // no 100-pixel drag is sent, and that point becomes the base for the next move.
                if (count == pointerCount)
                {
                        if (count >= 2)
                        {
                                // Called before the drag check, so scaling already reflects this
                                // event.
                                scaleDetector.onTouchEvent(touched);
                        }
                        else
                        {
                                // A single pointer ends any pinch state left over from before.
                                scaling = false;
                        }
                        
                        if (touched.getAction() == MotionEvent.ACTION_MOVE && !scaling)
                        {
                                listener.onDrag(new TouchSample(touched, x - lastX, y - lastY));
                        }
                }
                
                // Every event goes to the tap detector, whether or not it was used as a drag.
                gestures.onTouchEvent(touched);
                
                pointerCount = count;
                lastX = x;
                lastY = y;
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector)
        {
                // A factor within 1% of 1 counts as no scaling, so small jitter during a
                // two-finger pan still pans. For example, 1.005 lets the drag through, while 1.02
                // is sent to the listener and holds back drags. Returning false lets the detector
                // keep building up the change until it passes the threshold.
                float dist = detector.getScaleFactor();
                
                scaling =
                                dist <= 0.99f
                        ||      dist >= 1.01f;
                if (scaling)
                {
                        listener.onScale(detector);
                }
                
                return scaling;
        }
        
        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector)
        {
                return true;
        }
        
        @Override
        public final void onScaleEnd(ScaleGestureDetector detector)
        {
                scaling = false;
        }
}
