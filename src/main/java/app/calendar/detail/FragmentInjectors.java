/*
 * Static helpers that write dependencies straight into a CalendarEntryFragment's package-visible
 * fields, one helper per field, replacing any earlier value.
 */
package app.calendar.detail;

import app.match.UserProfileStore;

/**
 * Field Injection Binding.
 */
public final class FragmentInjectors {
    /**
     * Bind class fields.
     */
    public static void injectUserProfileHelper(CalendarEntryFragment instance,
        UserProfileStore userProfileStore) {
        instance.userProfileHelper = userProfileStore;
    }

    /**
     * Stores the factory as given, null included.
     */
    public static void injectViewModelFactory(CalendarEntryFragment instance,
        CalendarEntryViewModel.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
