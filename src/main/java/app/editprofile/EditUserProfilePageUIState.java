/*
 * Holds the single mutable page position of a profile editing screen, with value equality over
 * that position only. The constructor sets the starting position and the setter replaces it in
 * place, so two states are equal, and hash alike, exactly when their positions match.
 */
package app.editprofile;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class EditUserProfilePageUIState {
    private int currentPagePosition;

    public EditUserProfilePageUIState(int currentPagePosition) {
        this.currentPagePosition = currentPagePosition;
    }

    public final int getCurrentPagePosition() {
        return currentPagePosition;
    }

    public final void setCurrentPagePosition(int currentPagePosition) {
        this.currentPagePosition = currentPagePosition;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also turns null into false, and because the class is final, no
        // subclass can make equality one-sided.
        if (!(o instanceof EditUserProfilePageUIState)) {
            return false;
        }
        EditUserProfilePageUIState other = (EditUserProfilePageUIState) o;
        return currentPagePosition == other.currentPagePosition;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(currentPagePosition);
    }

    @Override
    @NotNull
    public String toString() {
        return "EditUserProfilePageUIState(currentPagePosition=" + currentPagePosition + ")";
    }
}
