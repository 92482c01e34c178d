/*
 * Checks that LimitedDispatcher runs all of 100 tasks handed to an eight-thread pool while never
 * letting more than two run at once. Each task records the peak of a shared running counter and
 * counts down a latch, and the test ends by requiring an empty pending queue.
 */
package dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import coroutine.Dispatcher;
import coroutine.context.TaskContext;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class LimitedDispatcherTest {
   @Test
   public void runsEveryTaskWithAtMostParallelismAtOnce() throws Exception {
      ExecutorService pool = Executors.newFixedThreadPool(8);
      // The wrapped dispatcher hands work straight to the pool; the limit of 2 is what keeps tasks
      // from using all eight threads.
      LimitedDispatcher limited = new LimitedDispatcher(new Dispatcher() {
         @Override
         public void dispatch(TaskContext context, Runnable runnable) {
            pool.execute(runnable);
         }
      }, 2);
      AtomicInteger running = new AtomicInteger();
      AtomicInteger most = new AtomicInteger();
      CountDownLatch done = new CountDownLatch(100);
      for (int i = 0; i < 100; i++) {
         limited.dispatch(limited, () -> {
            // Raises the peak to the current running count, so any moment with three tasks in
            // flight would leave most above 2.
            most.accumulateAndGet(running.incrementAndGet(), Math::max);
            // Yielding while counted as running gives other tasks a chance to overlap if the limit
            // let them.
            Thread.yield();
            running.decrementAndGet();
            done.countDown();
         });
      }
      assertTrue(done.await(10, TimeUnit.SECONDS));
      pool.shutdown();
      assertTrue(most.get() <= 2);
      // Once every task has run, nothing should be left pending in the dispatcher's queue.
      assertEquals(0, limited.queue.size());
   }
}
