/*
 * Receives one drag step: the event plus how far the pointer centre moved since the previous
 * event.
 */
package app.scene;

public interface DragListener
{
        void onDrag(TouchSample sample);
}
