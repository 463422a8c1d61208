/*
 * Mutable holder of optional lower and upper integer bounds that is passed to departure queries.
 * Either bound may be null.
 */
package app.publictransport;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RangeFilter {

    /**
     * Both bounds start as null until their setters are called.
     */
    @Nullable
    private Integer lowerBound;

    @Nullable
    private Integer upperBound;

    @Nullable
    public final Integer getLowerBound() {
        return lowerBound;
    }

    @Nullable
    public final Integer getUpperBound() {
        return upperBound;
    }

    public final void setLowerBound(@Nullable Integer lowerBound) {
        this.lowerBound = lowerBound;
    }

    public final void setUpperBound(@Nullable Integer upperBound) {
        this.upperBound = upperBound;
    }

}
