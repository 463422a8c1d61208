/*
 * Closed set of user actions for the profile pages, for a caller to branch on by type. SelectPage
 * carries a target position and compares by that value. Dismiss and Confirm hold no data and each
 * exists as one shared INSTANCE.
 */
package app.editprofile;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProfilePageAction {
    @StabilityInferred(parameters = 0)
    final class SelectPage implements ProfilePageAction {
        /**
         * The page index is kept exactly as given; nothing here checks its range.
         */
        private final int position;

        public SelectPage(int position) {
            this.position = position;
        }

        public final int getPosition() {
            return position;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ProfilePageAction.SelectPage)) {
                return false;
            }
            ProfilePageAction.SelectPage other = (ProfilePageAction.SelectPage) o;
            return position == other.position;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(position);
        }

        @Override
        @NotNull
        public String toString() {
            return "SelectPage(position=" + position + ")";
        }
    }

    @StabilityInferred(parameters = 0)
    final class Dismiss implements ProfilePageAction {
        @NotNull
        public static final ProfilePageAction.Dismiss INSTANCE = new ProfilePageAction.Dismiss();

        /**
         * The private constructor keeps INSTANCE the only object, so identity comparison and the
         * inherited equals give the same answer.
         */
        private Dismiss() {}
    }

    @StabilityInferred(parameters = 0)
    final class Confirm implements ProfilePageAction {
        @NotNull
        public static final ProfilePageAction.Confirm INSTANCE = new ProfilePageAction.Confirm();

        private Confirm() {}
    }
}
