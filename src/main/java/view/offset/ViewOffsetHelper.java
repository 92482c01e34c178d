/*
 * Keeps layout and offset integers together with an untyped target, which getShortAt reads as a
 * ByteBuffer and applyOffsets as a View. The no-argument constructor also creates
 * SharedInstance.instance when it is still null.
 */
package view.offset;

import androidx.core.view.ViewCompat;

import shared.SharedInstance;

import android.view.View;

import java.nio.ByteBuffer;

public class ViewOffsetHelper {
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;
    public Object target;

    public ViewOffsetHelper() {
        if (SharedInstance.instance == null) {
            SharedInstance.instance = new SharedInstance();
        }
    }

    // Reads a short from the buffer in target at layoutLeft + index; 0 when index is not below offsetTop.
    public int getShortAt(int index) {
        return index < offsetTop ? ((ByteBuffer) target).getShort(layoutLeft + index) : 0;
    }

    public void applyOffsets() {
        int top = offsetTop;
        View view = (View) target;
        // Puts the view's top at layoutTop plus offsetTop and its left back at layoutLeft. For
        // example, layoutTop 100, a current top of 110 and offsetTop 20 shift the view by 10, to
        // 120.
        ViewCompat.offsetTopAndBottom(view, top - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, 0 - (view.getLeft() - layoutLeft));
    }

    public ViewOffsetHelper(int variant) {}
}
