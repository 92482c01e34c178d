/*
 * Checks that TaskQueue hands back elements first in, first out while its storage wraps and grows,
 * returns null when empty, and refuses additions once closed.
 */
package dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TaskQueueTest {
   @Test
   public void keepsOrderAcrossGrowthAndRefusesAfterClose() {
      TaskQueue<Integer> queue = new TaskQueue<>();
      for (int i = 0; i < 5; i++) {
         queue.addLast(i);
      }
      // Removing 0 moves the head to slot 1, so the additions below wrap around the end of the
      // first core.
      queue.removeFirstOrNull();
      // Wraps the first 8-slot core, then grows it twice.
      for (int i = 5; i < 40; i++) {
         queue.addLast(i);
      }
      for (int i = 1; i < 40; i++) {
         assertEquals(Integer.valueOf(i), queue.removeFirstOrNull());
      }
      assertNull(queue.removeFirstOrNull());
      queue.close();
      // After close, addLast returns false instead of accepting the element.
      assertFalse(queue.addLast(40));
   }
}
