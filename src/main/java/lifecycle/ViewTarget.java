/*
 * Ties a View to a Deferred image job as a Disposable. setJob can replace the job, and the
 * volatile field lets the latest job be seen across threads, so isDisposed and dispose act on it.
 * dispose cancels the job only while it is active.
 */
package lifecycle;

import android.view.View;

import coil.request.Disposable;
import coil.request.ImageResult;

import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;

public final class ViewTarget implements Disposable {
    @NotNull private final View view;
    @NotNull private volatile Deferred<? extends ImageResult> job;

    public ViewTarget(@NotNull View view, @NotNull Deferred<? extends ImageResult> job) {
        this.view = view;
        this.job = job;
    }

    public void setJob(@NotNull Deferred<? extends ImageResult> job) { this.job = job; }

    @SuppressWarnings("unchecked")
    @NotNull
    @Override
    public Deferred<ImageResult> getJob() { return (Deferred<ImageResult>) job; }

    /** Disposed once the current job is no longer active (finished or cancelled). */
    @Override
    public boolean isDisposed() { return !job.isActive(); }

    @Override
    public void dispose() {
        if (isDisposed()) return;
        job.cancel(null);
    }
}
