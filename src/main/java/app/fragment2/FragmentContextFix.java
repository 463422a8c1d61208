package app.fragment2;

import android.content.Context;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.flags.FragmentGetContextFix;

import java.util.Set;

import dagger.hilt.internal.Preconditions;

public final class FragmentContextFix {

    public interface ContextFixFlag {
        /**
         * The values bound for the flag; at most one is expected.
         */
        @FragmentGetContextFix.DisableFragmentGetContextFix
        Set<Boolean> getValues();
    }

    /**
     * Returns the value bound for the @DisableFragmentGetContextFix flag, or true if none is bound.
     */
    public static boolean isFragmentGetContextFixDisabled(Context context) {
        Set<Boolean> values =
                EntryPoints.get(context.getApplicationContext(), ContextFixFlag.class).getValues();
        // Zero or one bound value meets this condition. The message names the flag annotation.
        Preconditions.checkState(values.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (values.isEmpty()) {
            // Without a bound flag the default is true.
            return true;
        }
        // Return the first and only element in the set
        return values.iterator().next();
    }
}
