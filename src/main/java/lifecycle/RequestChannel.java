package lifecycle;

import kotlinx.coroutines.v0_2;

import org.jetbrains.annotations.NotNull;

public final class RequestChannel implements ActivityInjector {
    @NotNull private final v0_2<ImageResult> job;

    /**
     * The unchecked cast widens the wildcard type; the job is only stored here.
     */
    public RequestChannel(@NotNull v0_2<? extends ImageResult> job) { this.job = (v0_2<ImageResult>)job; }
}
