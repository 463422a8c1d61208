package de.elmenex.messeapp.core.presentation.profile

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.editprofile.FormEvents
import app.match.BackendHelper
import app.match.LoginStatus
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.imm.R
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Profile editing as the app opens it: logged in with the backend stand-in, the profile
 * page through the page registry, a changed position saved to the backend and kept in the store; then
 * the interests page, whose picked interest is kept in the profile; then the form page by page, where
 * Next with the first name emptied shows that field as invalid; My fair's header shows the saved first name
 * without logging in again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class EditUserProfileTest {

    @Test
    fun aChangedPositionIsSavedToTheBackendAndKept() {
        // The topic switcher (launcher) selects the running fair's topic before any page opens.
        AppGlobals.database.topicManager().ensureSelectedTopic()
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        assertEquals(LoginStatus.OK, host.logIn("anna.visitor@mail.invalid", "fair2022"))

        AppGlobals.database.pageManager().editUserProfilePageItemBuilder
            .withDisplayMode(ProfilePage.DisplayMode.TABS).build().displayPage()
        host.settle()
        val page = host.activity as FragmentActivity
        assertEquals(EditUserProfileActivity_::class.java, page.javaClass)
        val form = ViewModelProvider(page)[EditUserProfileViewModel::class.java]
        form.onEvent(FormEvents.BasicInfoEvent(firstName = "Annika", position = "Head of design"))
        form.onEvent(FormEvents.Save)
        host.settle()

        assertEquals("Head of design", BackendHelper.userProfileStore.getStoredProfile()?.position)
        assertTrue("the page stays open after saving", page.isFinishing || page.isDestroyed)

        // The interests page: the match categories come with the update; every root interest
        // listed by its name, not its code (rows as tall as the page showed one), a root, then one
        // below it, kept in the profile.
        val updates = AppGlobals.database.updateManager
        assertTrue(updates.startFullUpdateQuietly())
        val end = System.nanoTime() + Duration.ofMinutes(2).toNanos()
        while (updates.isRunning && System.nanoTime() < end) host.settle(Duration.ofSeconds(5), Duration.ofMillis(500))
        AppGlobals.database.pageManager().profileInterestsPageItemBuilder.build().displayPage()
        host.settle()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Living room", "Office")))
        host.tap("Living room")
        host.tap(host.activity!!.getString(R.string.continueLabel))
        host.tap("Sofa beds")
        host.tap(host.activity!!.getString(R.string.saveLabel))
        assertEquals(setOf("m-sofas"), BackendHelper.userProfileStore.getStoredProfile()?.interests)

        // Page by page (as after login): the first name emptied, Next stays and shows the field as invalid.
        AppGlobals.database.pageManager().editUserProfilePageItemBuilder
            .withDisplayMode(ProfilePage.DisplayMode.STREET).build().displayPage()
        host.settle()
        val firstName = host.activity!!.getString(R.string.firstNameLabel) + " *"
        field(host, firstName).config[SemanticsActions.SetText].action!!(AnnotatedString(""))
        host.tap(host.activity!!.getString(R.string.profile_edit_next))
        assertTrue(SemanticsProperties.Error in field(host, firstName).config)

        // With no second login, My fair's header shows the first name saved above.
        AppGlobals.database.pageManager().findActionByName("myFair")!!.displayPage()
        host.settle()
        assertTrue(host.texts().toString(), "Annika Visitor" in host.texts())
    }

    /** The shown text field labelled [label]. */
    private fun field(host: AppHost, label: String): SemanticsNode {
        val composed = host.find(host.activity!!.window.decorView) { it is ViewRootForTest && it.isShown } as ViewRootForTest
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        return nodes(composed.semanticsOwner.rootSemanticsNode).first {
            SemanticsActions.SetText in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true
        }
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
