/*
 * Tests the chat screen reached from the logged home's help item. openChatFromHome logs the
 * customer in, taps help, and starts ChatActivity with the intent the home launched. The activity
 * then fetches a key from the chat server and loads the bot page with the encrypted account data
 * in its address. The tests read that address from the WebView's shadow and decrypt it with the
 * server's readChatData and the activity's config iv. They also make the key fetch fail to check
 * the error path, and drive the WebView's chrome and web clients directly for file choosing and
 * the close address.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.widget.Toast
import com.google.android.material.navigation.NavigationView
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.ChatActivity
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The web chat, opened from the logged home's help item: the key fetch, the bot page with the
 * encrypted account number, the failing key fetch and the page's request to close.
 */
class WebChatTest : AppTest() {

    /** Opens the chat as the customer does: the help item of the logged home's drawer. */
    private fun openChatFromHome(): ChatActivity {
        returningCustomer("mario.rossi@example.com", "Prova1234!")
        val home = Robolectric.buildActivity(HomeLoggedActivity::class.java).setup().get()
        home.findViewById<NavigationView>(ViewIds.navigationView).menu.performIdentifierAction(R.id.help, 0)
        val toChat = shadowOf(home).nextStartedActivity
        return Robolectric.buildActivity(ChatActivity::class.java, toChat).setup().get()
    }

    /**
     * null until the page has been loaded.
     */
    private fun loadedUrl(chat: ChatActivity): String? = shadowOf(chat.binding.webview).lastLoadedUrl

    @Test
    fun filesChosenForThePageReachItsFileInput() {
        val chat = openChatFromHome()
        val chooser = shadowOf(chat.binding.webview).webChromeClient!!
        // FileChooserParams is abstract, so the test supplies a fixed one: multiple files of any
        // type.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN_MULTIPLE
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        }
        val answers = mutableListOf<List<Uri>?>()
        // Each call opens the chooser, answers the picker activity it started, and records what
        // the page's callback received. onShowFileChooser must return true, which tells the
        // WebView the app is handling the request.
        fun choose(result: Intent?) {
            assertTrue(chooser.onShowFileChooser(chat.binding.webview, { answers.add(it?.toList()) }, params))
            shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivity, Activity.RESULT_OK, result)
            settle(50)
        }

        val first = Uri.parse("content://files/1")
        val second = Uri.parse("content://files/2")
        // Two files come back as ClipData, the way a multiple pick answers. The second call
        // returns no data at all.
        choose(Intent().apply { clipData = ClipData.newRawUri("", first).apply { addItem(ClipData.Item(second)) } })
        choose(null)
        // A pick with no data still answers the callback, with null, after the two-file answer.
        assertEquals(listOf(listOf(first, second), null), answers)
    }

    @Test
    fun theBotPageGetsTheAccountNumberEncryptedWithTheServersKey() {
        val chat = openChatFromHome()

        waitFor { loadedUrl(chat) != null }
        val url = loadedUrl(chat)!!
        val prefix = "https://chatbot.example/#/website/cipher/"
        // The account value sits between a fixed prefix and the /app suffix, and it is URL-decoded
        // before it is checked.
        assertTrue(url, url.startsWith(prefix) && url.endsWith("/app"))
        val value = URLDecoder.decode(url.removePrefix(prefix).removeSuffix("/app"), "UTF-8")
        // The part before the comma must be the key the server handed out last, which shows the
        // data was encrypted with that key.
        assertEquals(server.chat.keyRequests.last(), value.substringBefore(','))
        // Decrypted with the activity's iv, the value is the plain account data.
        assertEquals(
            "accountNumber:C100200;UserAgent:APP",
            server.chat.readChatData(value, ChatActivity.config.iv)
        )
    }

    @Test
    fun aFailedKeyFetchShowsTheErrorAndLoadsNoPage() {
        // keysRefused is shared server state, reset in the finally block so that a failure here
        // does not leave later tests refused.
        server.chat.keysRefused = true
        try {
            val chat = openChatFromHome()

            waitFor { ShadowToast.getLatestToast() != null }
            assertEquals(chat.getString(R.string.support_chat_bot_error), ShadowToast.getTextOfLatestToast())
            assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
            // On a failed fetch the progress is hidden and no page is loaded.
            assertEquals(View.GONE, chat.binding.progress.visibility)
            assertNull(loadedUrl(chat))
        } finally {
            server.chat.keysRefused = false
        }
    }

    @Test
    fun aRequestToTheCloseUrlFinishesTheChat() {
        val chat = openChatFromHome()
        val webview = chat.binding.webview

        // Only the request's address is read. A request to the close address makes the client
        // finish the activity.
        shadowOf(webview).webViewClient.shouldInterceptRequest(webview, request("https://closechatfromapp.it/?chiudi=1"))

        assertTrue(chat.isFinishing)
    }

    /**
     * A fixed main-frame GET request with no headers, enough to pass to shouldInterceptRequest.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
