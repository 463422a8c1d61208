/*
 * Holds the process-wide ExecutorFactory behind getFactory(). By default it is a private factory
 * whose create() builds a one-thread pool that ends its thread when idle and comes wrapped so
 * callers cannot reconfigure it.
 */
package app.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorSupplier {
  private static final ExecutorFactory defaultFactory = new DefaultExecutorFactory();
  /**
   * volatile, so every thread calling getFactory() sees the latest assigned factory without
   * locking.
   */
  private static volatile ExecutorFactory factory = defaultFactory;

  public static ExecutorFactory getFactory() {
    return factory;
  }

  private static class DefaultExecutorFactory implements ExecutorFactory {

    @NonNull
    public ExecutorService newThreadPool(int numThreads, ThreadFactory threadFactory,
        PowerMode powerMode) {
      // The core and maximum size are equal and the queue is unbounded, so the pool never grows
      // past numThreads; extra tasks wait in the queue.
      ThreadPoolExecutor executor =
          new ThreadPoolExecutor(
              numThreads,
              numThreads,
              60L,
              TimeUnit.SECONDS,
              new LinkedBlockingQueue<Runnable>(),
              threadFactory);
      // Together with the 60-second keep-alive, this lets even core threads exit after 60 idle
      // seconds; a later task starts a new thread.
      executor.allowCoreThreadTimeOut(true);
      // The wrapper exposes only ExecutorService methods, so callers cannot cast it back to change
      // pool size or timeouts.
      return Executors.unconfigurableExecutorService(executor);
    }

    @Override
    @NonNull
    public ExecutorService create(ThreadFactory threadFactory, PowerMode powerMode) {
      // Always a single worker thread; this default factory does not read powerMode.
      return newThreadPool(1, threadFactory, powerMode);
    }
  }
}
