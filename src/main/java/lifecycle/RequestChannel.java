/*
 * Exposes a Deferred image job as a Disposable. It counts as disposed once the job is no longer
 * active, and dispose cancels the job only while it is still active.
 */
package lifecycle;

import coil.request.Disposable;
import coil.request.ImageResult;

import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;

public final class RequestChannel implements Disposable {
    @NotNull private final Deferred<ImageResult> job;

    public RequestChannel(@NotNull Deferred<? extends ImageResult> job) { this.job = (Deferred<ImageResult>)job; }

    @NotNull
    @Override
    public Deferred<ImageResult> getJob() { return job; }

    /** Disposed once the job is no longer active (finished or cancelled). */
    @Override
    public boolean isDisposed() { return !job.isActive(); }

    @Override
    public void dispose() {
        if (isDisposed()) return;
        job.cancel(null);
    }
}
