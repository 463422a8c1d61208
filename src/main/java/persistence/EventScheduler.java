package persistence;

import scheduling.JobInfo;
import scheduling.Scheduler;

/**
 * Exposes its underlying Scheduler through getScheduler().
 */
public interface EventScheduler {
  void schedule(long eventCount, JobInfo.Builder builder, String topicSlug);

  void reset();

  Scheduler getScheduler();
}
