/*
 * Lock-free ring buffer segment behind TaskQueue. A producer reserves a slot by CAS on the packed
 * state and then stores its element; a consumer CASes the head forward and nulls the slot. addLast
 * answers 1 when the core is full and 2 when it is closed. The owning queue then calls grow, which
 * freezes this core and copies the live slots into a core of double capacity, marking reserved but
 * unwritten slots with Placeholder. A frozen core answers REMOVE_FROZEN to removals, sending
 * callers to its successor.
 */
package dispatch;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Ring buffer whose state is packed into one long: head index in bits 0-29,
 * tail index in bits 30-59, bit 60 marks the core frozen, bit 61 closed.
 */
public final class QueueCore<E> {
   public static final Marker REMOVE_FROZEN = new Marker(0, "REMOVE_FROZEN");
   public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(QueueCore.class, Object.class,
           "_next");
   public static final AtomicLongFieldUpdater STATE_UPDATER = AtomicLongFieldUpdater.newUpdater(QueueCore.class, "_state");
   public final int capacity;
   /**
    * When true, producers skip the occupied-slot check, and a consumer facing an unwritten slot
    * returns null instead of spinning.
    */
   public final boolean nonBlocking;
   public final int mask;
   private volatile Object _next;
   private volatile long _state;
   public final AtomicReferenceArray array;

   public QueueCore(int capacity, boolean nonBlocking) {
      this.capacity = capacity;
      this.nonBlocking = nonBlocking;
      this.mask = capacity - 1;
      this._next = null;
      this._state = 0L;
      this.array = new AtomicReferenceArray<>(capacity);
      if (this.mask > 1073741823) {
         throw new IllegalStateException("Check failed.");
      }
      // Requires a power of two. Capacity 8 gives mask 7 and 8 & 7 = 0, while capacity 6 gives 6 &
      // 5 = 4 and fails.
      if ((capacity & this.mask) != 0) {
         throw new IllegalStateException("Check failed.");
      }
   }

   public final int addLast(E element) {
      while(true) {
         long state = this._state;
         if ((0x3000000000000000L & state) != 0L) {
            // Returns 2 if the core is closed. A frozen core returns 1, the same as a full one.
            return (0x2000000000000000L & state) != 0L ? 2 : 1;
         }

         int head = (int)(0x3fffffffL & state);
         int tail = (int)((0xfffffffc0000000L & state) >> 30);
         int mask = this.mask;
         // Holds at most capacity minus 2 elements. With capacity 8 and head 0, tail 6 makes (8 &
         // 7) == 0, so the seventh add is refused.
         if ((tail + 2 & mask) == (head & mask)) {
            return 1;
         }

         // An occupied slot at tail means a consumer advanced head but has not nulled the slot
         // yet. Cores of 1024 or more that are at most half full retry; smaller or fuller ones
         // report full.
         if (!this.nonBlocking && this.array.get(tail & mask) != null) {
            int capacity = this.capacity;
            if (capacity >= 1024 && (tail - head & 0x3fffffff) <= capacity >> 1) {
               continue;
            }

            return 1;
         }

         int newTail = tail + 1 & 0x3fffffff;
         // Keeps the flag bits and head, replacing only the tail field.
         if (STATE_UPDATER.compareAndSet(this, state, 0xf00000003fffffffL & state | (long)newTail << 30)) {
            this.array.set(tail & mask, element);
            // Each successor that copied this slot as this tail's Placeholder gets the real
            // element. A slot holding anything else ends the walk.
            QueueCore core = this;

            // if the core was frozen meanwhile, fill the element into the copies as well
            while ((core._state & 0x1000000000000000L) != 0L) {
               core = core.grow();
               AtomicReferenceArray nextArray = core.array;
               int index = core.mask & tail;
               Object value = nextArray.get(index);
               if (value instanceof Placeholder && ((Placeholder)value).index == tail) {
                  nextArray.set(index, element);
               } else {
                  core = null;
               }

               if (core == null) {
                  break;
               }
            }

            return 0;
         }
      }
   }

   /**
    * Returns true if the core is already closed or becomes closed now. It returns false when the
    * core is frozen, so the caller must close the successor instead.
    */
   public final boolean close() {
      long state;
      do {
         state = this._state;
         if ((state & 0x2000000000000000L) != 0L) {
            return true;
         }

         if ((0x1000000000000000L & state) != 0L) {
            return false;
         }
      } while (!STATE_UPDATER.compareAndSet(this, state, state | 0x2000000000000000L));

      return true;
   }

   public final int size() {
      long state = this._state;
      // Masking handles wraparound: head 0x3ffffffe and tail 1 give 1 - 0x3ffffffe, which masks to
      // 3.
      return 0x3fffffff & (int)((state & 0xfffffffc0000000L) >> 30) - (int)(0x3fffffffL & state);
   }

   public final boolean isEmpty() {
      long state = this._state;
      return (int)(0x3fffffffL & state) == (int)((state & 0xfffffffc0000000L) >> 30);
   }

   public final QueueCore<E> grow() {
      while (true) {
         long state = this._state;
         if ((state & 0x1000000000000000L) == 0L) {
            long frozen = state | 0x1000000000000000L;
            if (!STATE_UPDATER.compareAndSet(this, state, frozen)) {
               continue;
            }

            state = frozen;
         }

         while (true) {
            // Concurrent callers may each build a copy, but only one CAS installs it, and every
            // caller returns the installed copy on the next pass.
            QueueCore next = (QueueCore)this._next;
            if (next != null) {
               return next;
            }

            AtomicReferenceFieldUpdater updater = NEXT_UPDATER;
            QueueCore copy = new QueueCore<>(this.capacity * 2, this.nonBlocking);
            int head = (int)(0x3fffffffL & state);
            int tail = (int)((0xfffffffc0000000L & state) >> 30);

            while (true) {
               int mask = this.mask;
               int index = head & mask;
               if (index == (mask & tail)) {
                  break;
               }

               Object value = this.array.get(index);
               if (value == null) {
                  // Null means the slot was reserved but not yet stored. The Placeholder keeps the
                  // absolute index so the producer can find its slot later.
                  value = new Placeholder(head);
               }

               copy.array.set(copy.mask & head, value);
               head++;
            }

            // The copy inherits head, tail and the closed bit, with the frozen bit cleared.
            copy._state = 0xefffffffffffffffL & state;
            while (!updater.compareAndSet(this, null, copy) && updater.get(this) == null) {
            }
         }
      }
   }

   public final Object removeFirst() {
      Object item;
      long newHead;
      while (true) {
         long state = this._state;
         if ((state & 0x1000000000000000L) != 0L) {
            return REMOVE_FROZEN;
         }

         int head = (int)(state & 0x3fffffffL);
         int mask = this.mask;
         int currentHead = mask & head;
         if (((int)((0xfffffffc0000000L & state) >> 30) & mask) == currentHead) {
            return null;
         }

         item = this.array.get(currentHead);
         if (item == null) {
            if (this.nonBlocking) {
               return null;
            }

            continue;
         }

         // The producer has not yet filled this copied slot, so the queue reads as empty.
         if (item instanceof Placeholder) {
            return null;
         }

         newHead = head + 1 & 0x3fffffff;
         if (STATE_UPDATER.compareAndSet(this, state, state & ~0x3fffffffL | newHead)) {
            this.array.set(this.mask & head, null);
            return item;
         }

         // In nonBlocking mode a failed CAS is not retried. The item already read is kept, and
         // newHead is forced in below.
         if (this.nonBlocking) {
            break;
         }
      }

      // the head moved concurrently; advance it on this core or on the core that replaced it
      QueueCore core = this;
      while (true) {
         long oldState = core._state;
         int head = (int)(oldState & 0x3fffffffL);
         if ((oldState & 0x1000000000000000L) != 0L) {
            core = core.grow();
         } else {
            if (!STATE_UPDATER.compareAndSet(core, oldState, oldState & ~0x3fffffffL | newHead)) {
               continue;
            }

            core.array.set(core.mask & head, null);
            core = null;
         }

         if (core == null) {
            return item;
         }
      }
   }

   public static final class Placeholder {
      public final int index;

      public Placeholder(int index) {
         this.index = index;
      }
   }
}
