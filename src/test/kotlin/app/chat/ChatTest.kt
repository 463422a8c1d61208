package app.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.match.BackendHelper
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.match.data.UserProfile
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in user opens the chat with another participant (the page manager's chat page)
 * and sends a message; the conversation is created on the AppSync stand-in and the message shows
 * in the chat's message list.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @Test
    fun sentMessageShowsInTheChat() {
        val host = AppHost(System.out)
        host.start(CoreMainActivity_::class.java)
        AppGlobals.database.userProfileHelper()
            .saveUserProfile(UserProfile(id = "u-me", firstName = "Mia", lastName = "Meyer", email = "mia@example.invalid"))
        BackendHelper.setProfileConnected(true)
        AppGlobals.database.pageManager().chatPageItemBuilder.setOpponentId("u-other").build().displayPage()
        host.settle()

        host.activity!!.findViewById<EditText>(ViewIds.inputMessage).setText("Hello from the fair")
        host.activity!!.findViewById<View>(ViewIds.sendButton).performClick()
        host.settle()
        val texts = host.texts()
        assertTrue("chat: $texts", "Hello from the fair" in texts)

        // the newer message stands below the older one, next to the input
        host.activity!!.findViewById<EditText>(ViewIds.inputMessage).setText("See you at the stand")
        host.activity!!.findViewById<View>(ViewIds.sendButton).performClick()
        host.settle()
        val top = { text: String -> IntArray(2).also { host.find(host.activity!!.window.decorView) { v -> v is TextView && v.text.toString() == text }!!.getLocationOnScreen(it) }[1] }
        assertTrue(host.texts().toString(), top("See you at the stand") > top("Hello from the fair"))
    }
}
