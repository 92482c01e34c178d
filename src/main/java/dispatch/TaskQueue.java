/*
 * Unbounded lock-free FIFO made of a chain of QueueCore segments, starting at capacity 8. Each
 * operation tries the current core. On full, frozen or REMOVE_FROZEN it calls grow, swings _cur to
 * the successor and retries there.
 */
package dispatch;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class TaskQueue<E> {
   public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class,
           "_cur");
   private volatile Object _cur = new QueueCore<>(8, false);

   public final boolean addLast(E element) {
      while(true) {
         QueueCore cur = (QueueCore)this._cur;
         switch (cur.addLast(element)) {
            case 0:
               return true;
            case 1:
               AtomicReferenceFieldUpdater updater = CUR_UPDATER;
               QueueCore next = cur.grow();
               // The loop ends once _cur has moved past cur, whether this CAS or another thread's
               // moved it.
               while (!updater.compareAndSet(this, cur, next) && updater.get(this) == cur) {
               }
               break;
            case 2:
               // A closed core rejects the element.
               return false;
         }
      }
   }

   public final void close() {
      while(true) {
         QueueCore cur = (QueueCore)this._cur;
         if (cur.close()) {
            return;
         }

         AtomicReferenceFieldUpdater updater = CUR_UPDATER;
         QueueCore next = cur.grow();
         while (!updater.compareAndSet(this, cur, next) && updater.get(this) == cur) {
         }
      }
   }

   public final int size() {
      // Only the current core is counted. A grown core starts with its predecessor's indices and
      // slots.
      return ((QueueCore)this._cur).size();
   }

   public final E removeFirstOrNull() {
      while(true) {
         QueueCore cur = (QueueCore)this._cur;
         Object result = cur.removeFirst();
         if (result != QueueCore.REMOVE_FROZEN) {
            return (E)result;
         }

         AtomicReferenceFieldUpdater updater = CUR_UPDATER;
         QueueCore next = cur.grow();
         while (!updater.compareAndSet(this, cur, next) && updater.get(this) == cur) {
         }
      }
   }
}
