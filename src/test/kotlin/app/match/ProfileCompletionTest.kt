package app.match

import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.match.data.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rule of a complete profile (first and last name and e-mail, blanks not counting),
 * which the match pages ask for; match readiness also needs a login; a reset keeps only the
 * person's interests.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileCompletionTest {

    @Test
    fun aProfileIsCompleteWithNamesAndEmailAndAResetKeepsOnlyTheInterests() {
        val store = AppGlobals.database.getUserProfileStore()
        val profile = UserProfile(id = "u-1", matchActivated = true, firstName = "Anna", lastName = "Visitor",
            email = " ", interests = setOf("c-seating"))

        store.saveUserProfile(profile)
        assertFalse(store.isProfileComplete())
        store.saveUserProfile(profile.copy(email = "anna@mail.invalid"))
        assertTrue(store.isProfileComplete())
        // logged out, an activated and complete profile is not ready for matches
        assertFalse(BackendHelper.isLoggedIn() || store.isMatchReady())

        store.resetMatchProfile()
        val kept = store.getStoredProfile()!!
        assertEquals(setOf("c-seating"), kept.interests)
        assertNull(kept.firstName)
        assertFalse(store.isProfileComplete())
    }
}
