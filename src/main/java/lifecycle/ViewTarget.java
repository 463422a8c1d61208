package lifecycle;

import android.view.View;

import kotlinx.coroutines.v0_2;

import org.jetbrains.annotations.NotNull;

public final class ViewTarget implements ActivityInjector {
    @NotNull private final View view;
    /**
     * Volatile, so a job set through setJob on one thread is visible to reads on other threads.
     */
    @NotNull private volatile v0_2<? extends ImageResult> job;

    public ViewTarget(@NotNull View view, @NotNull v0_2<? extends ImageResult> job) {
        this.view = view;
        this.job = job;
    }

    public void setJob(@NotNull v0_2<? extends ImageResult> job) { this.job = job; }
}
