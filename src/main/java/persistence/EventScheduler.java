/*
 * Declares scheduling from an event count, a JobInfo builder and a topic slug, plus reset and
 * scheduler access.
 */
package persistence;

import android.app.job.JobInfo;
import com.google.android.datatransport.runtime.scheduling.Scheduler;

public interface EventScheduler {
  void schedule(long eventCount, JobInfo.Builder builder, String topicSlug);

  void reset();

  Scheduler getScheduler();
}
