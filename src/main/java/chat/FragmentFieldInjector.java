/*
 * Assigns a UserProfileStore straight into a MessageListFragment's userProfileHelper field.
 */
package chat;

import app.match.UserProfileStore;

public final class FragmentFieldInjector
{
    public static void injectUserProfileHelper(MessageListFragment injectable, UserProfileStore userProfileHelper) {
        injectable.userProfileHelper = userProfileHelper;
    }
}
