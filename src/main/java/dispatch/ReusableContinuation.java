/*
 * Continuation whose delegate is itself; its constructor throws, so no instance comes into being.
 * toString appends the hex address of null to a fixed prefix. A failure there is captured as an
 * outcome and then becomes a NullPointerException.
 */
package dispatch;

import ad.overlay.ErrorUtils;

import coroutine.ObjectIds;
import coroutine.ScheduledTask;
import coroutine.context.ResumeTarget;

import lang.Outcome;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReusableContinuation<T> extends ScheduledTask<T> implements ResumeTarget<T> {
   private volatile Object _reusableCancellableContinuation;

   static {
      AtomicReferenceFieldUpdater.newUpdater(ReusableContinuation.class, Object.class, "_reusableCancellableContinuation");
   }

   public ReusableContinuation() {
      super();
      // Always throws.
      throw null;
   }

   @Override
   public final ResumeTarget<T> delegate() {
      return this;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("DispatchedContinuation[null, ");
      Object address;
      try {
         address = "null@" + ObjectIds.hexAddress(null);
      } catch (Throwable e) {
         address = ErrorUtils.toFailure(e);
      }

      // throw null raises NullPointerException in place of the captured failure.
      if (Outcome.errorOf(address) != null) {
         throw null;
      }

      return builder.append((String)address).append(']').toString();
   }
}
