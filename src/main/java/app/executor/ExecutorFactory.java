/*
 * Interface for turning a thread factory and a power mode into an executor.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
  ExecutorService create(ThreadFactory threadFactory, PowerMode powerMode);
}
