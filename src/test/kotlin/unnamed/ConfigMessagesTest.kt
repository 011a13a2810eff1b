/*
 * Checks the config messages through the splash and ConfigMessagesActivity, reading and editing
 * the message list the server serves. messagesOnLaunch starts a splash, waits for the activity it
 * starts and returns that intent; its "messages" extra lists the pending messages, and the tests
 * build the messages screen from it. The extra web message is added inside a test and removed
 * after every test, so the shared config is the same for the next one.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.jalletec.android.domain.entities.config.AppConfigMessage
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.configmessage.ConfigMessagesActivity
import com.jalletec.android.my130.view.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The NG config's messages: the splash opens the pending ones in a tabbed pager, where a "once"
 * message is confirmed and then stays away on the next launches.
 */
class ConfigMessagesTest : AppTest() {

    /**
     * Read again on each access, so add and remove act on the server's live JSON array and not on
     * a detached copy.
     */
    private val messages
        get() = server.data.root.getAsJsonObject("ngConfig").getAsJsonArray("messages")

    /** A second message for Android, a web page shown on every launch. */
    private val webMessage = JsonParser.parseString(
        """{"platform": "android", "uuid": "msg-offerta", "scheduling": "always", "html_content": null,
            "web_content": {"url": "{base}/content/offerta"}, "native_content": null}"""
    )

    @After
    fun removeTheWebMessage() {
        // JsonArray.remove finds the element by equality and does nothing when it is absent, so
        // this also runs safely after a test that never added the message.
        messages.remove(webMessage)
    }

    /** Launches the splash and returns the messages it opens. */
    private fun messagesOnLaunch(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Peeking leaves the started intent queued, so the next line can still take it.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(ConfigMessagesActivity::class.java.name, next.component?.className)
        return next
    }

    private fun uuids(intent: Intent) =
        intent.getParcelableArrayListExtra<AppConfigMessage>("messages")!!.map { it.uuid }

    @Test
    fun twoPendingMessagesShowInTabsAndAConfirmedOnceMessageStaysAway() {
        messages.add(webMessage)

        val toMessages = messagesOnLaunch()
        // Both pending messages are listed in the config's order: the existing one first, then the
        // appended web message.
        assertEquals(listOf("msg-benvenuto", "msg-offerta"), uuids(toMessages))
        val screen = Robolectric.buildActivity(ConfigMessagesActivity::class.java, toMessages).setup().get()
        settle(100)
        val tabs = screen.findViewById<TabLayout>(R.id.tabs)
        val pager = screen.findViewById<ViewPager2>(R.id.pager)
        assertEquals(2, tabs.tabCount)
        assertEquals(0, pager.currentItem)
        assertEquals("Novita", screen.findViewById<TextView>(ViewIds.title).text.toString())
        assertEquals("Scopri", screen.findViewById<MaterialButton>(ViewIds.actionButton).text.toString())
        val confirm = screen.findViewById<ExtendedFloatingActionButton>(R.id.confirmFab)
        assertEquals(View.VISIBLE, confirm.visibility)

        // The web message is a page of the config's address, and it cannot be confirmed.
        pager.currentItem = 1
        settle(100)
        // The {base} placeholder in the web message's url must be replaced by the server's own
        // address before the page loads.
        assertEquals("${server.baseUrl}/content/offerta", shadowOf(screen.findViewById<WebView>(ViewIds.webView)).lastLoadedUrl)
        assertEquals(View.INVISIBLE, confirm.visibility)

        pager.currentItem = 0
        settle(100)
        // Confirming the first message, which is shown once, removes its tab and its page, leaving
        // only the web message.
        confirm.performClick()
        settle(100)
        assertEquals(1, tabs.tabCount)
        assertEquals(1, pager.adapter!!.itemCount)

        // A new launch leaves out the confirmed message but still lists the one scheduled for
        // every launch.
        assertEquals(listOf("msg-offerta"), uuids(messagesOnLaunch()))
    }

    @Test
    fun theMessagesCallToActionOpensItsAddress() {
        val screen = Robolectric.buildActivity(ConfigMessagesActivity::class.java, messagesOnLaunch()).setup().get()
        settle(100)

        screen.findViewById<MaterialButton>(ViewIds.actionButton).performClick()

        val toPage = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, toPage.action)
        // The call to action starts an ACTION_VIEW intent on the message's address under the
        // server base.
        assertEquals("${server.baseUrl}/content/novita", toPage.dataString)
    }
}
