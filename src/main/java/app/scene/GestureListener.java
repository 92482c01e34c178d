/*
 * Joins the scale, drag and touch callbacks into one type, so TouchController can send every
 * gesture kind to a single receiver.
 */
package app.scene;

public interface GestureListener extends
		ScaleListener,
		DragListener,
		TouchListener
{
}
