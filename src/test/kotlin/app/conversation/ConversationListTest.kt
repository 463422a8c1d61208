package app.conversation

import app.chat2.MatchListTab
import app.match.BackendHelper
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.match.data.UserProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Another participant has written to the signed-in user (the conversation and its message
 * are on the AppSync stand-in); the networking page's chat tab (the page manager's match lists page
 * opened on the CHAT tab, as the action handler opens it) lists that conversation with its latest
 * message.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationListTest {

    @Test
    fun chatTabListsTheConversationWithItsLatestMessage() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        AppGlobals.database.userProfileHelper()
            .saveUserProfile(UserProfile(id = "u-me", firstName = "Mia", lastName = "Meyer", email = "mia@example.invalid"))
        BackendHelper.setProfileConnected(true)
        runBlocking {
            val client = BackendHelper.getAppSyncClient()
            val conversation = client.getOrCreateConversation("u-other", "u-me", false)
            client.createMessage(conversation.id, "u-other", "See you at the stand")
        }
        AppGlobals.database.pageManager().matchListsPageItemBuilder.withInitialTab(MatchListTab.CHAT).build().displayPage()
        host.settle()
        val texts = host.texts()
        assertTrue("conversations: $texts", "See you at the stand" in texts)
    }
}
