/*
 * Runs SplashActivity's start-up job through launchApp and goOn against the shared server, and
 * steers its version checks by editing the server's JSON in place. Because the server lives for
 * the whole test class, offering restores the offered version even when an assertion fails. The
 * tests store the user's choices through Koin use cases before a launch, then check with
 * assertWentTo which screen the splash asked for. The down-server test stops and restarts the
 * server around one launch, then follows the snackbar's retry.
 */
package com.jalletec.android.my130.view.splash

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.jalletec.android.domain.entities.config.AppConfigMessage
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity
import com.jalletec.android.my130.view.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppTest
import unnamed.SaveShowTermConditionUseCase
import unnamed.SaveShowTutorialUseCase
import unnamed.SessionManager

/**
 * The start-up job from SplashActivity against the stand-ins: the NG config read and stored, its
 * messages, the environment server, then the next screen the stored choices and the versions
 * pick; and the error path when the stand-in does not answer.
 */
class SplashActivityTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The tests' edits to this object are what change the versions the server offers next.
     */
    private fun versions(): JsonObject =
        server.data.root.getAsJsonObject("ngConfig").getAsJsonObject("versioning")

    /** Runs [block] with the stand-in offering [version] as [kind] ("latest" or "mandatory"). */
    private fun offering(kind: String, version: String, block: () -> Unit) {
        val offer = versions().getAsJsonObject(kind)
        // When there was no version, before is null, and Gson's add then stores a JSON null
        // instead of dropping the key.
        val before = offer.get("version")
        offer.addProperty("version", version)
        try {
            block()
        } finally {
            offer.add("version", before)
        }
    }

    @Test
    fun firstLaunchStoresTheNgConfigShowsItsMessagesThenTheTerms() {
        // With readMessages off, goOn stops once the messages screen is asked for, so its intent
        // stays for the test to inspect.
        val splash = launchApp(readMessages = false)

        // Taking it off the lists also leaves later checks to see only newer starts.
        val messages = nextStarted()!!
        @Suppress("DEPRECATION")
        val sent = messages.getParcelableArrayListExtra<AppConfigMessage>("messages")!!
        // The config carries exactly one message.
        assertEquals(listOf("msg-benvenuto"), sent.map { it.uuid })
        // The stored content URLs are built on the server's own base URL.
        val session = GlobalContext.get().get<SessionManager>()
        assertEquals("${server.baseUrl}/content/privacy", session.contentUrls?.privacyPolicy?.url)

        // The messages close: the environment server answers, and terms never accepted show.
        shadowOf(splash).receiveResult(messages, 0, null)
        // The result makes the job go on, so the looper is run again until the next stopping
        // point.
        waitForSplash(splash)
        assertTrue(termsShown(splash))
        assertFalse(splash.isFinishing)
        // The subtitle is formatted with the app's version.
        assertTrue(visibleTexts(splash.findViewById(R.id.splash_container)!!).contains(app.getString(R.string.terms_subtitle, "3.30.1")))
    }

    @Test
    fun theNextScreenFollowsWhatIsStored() {
        // Each step adds one stored choice to the earlier ones: terms accepted lead to the
        // tutorial, a stored tutorial choice to the not-logged home, and a kept login to the
        // logged home.
        val koin = GlobalContext.get()
        koin.get<SaveShowTermConditionUseCase>().execute(null)
        assertWentTo(launchApp(), TutorialActivity::class.java)

        koin.get<SaveShowTutorialUseCase>().execute(null)
        assertWentTo(launchApp(), HomeNotLoggedActivity::class.java)

        keepLoggedIn("mario.rossi@example.com", "Prova1234!")
        val logged = assertWentTo(launchApp(), HomeLoggedActivity::class.java)
        // A plain launch carries no "t" extra on to the logged home.
        assertNull(logged.extras?.getString("t"))

        // A launch with extras (a chat notification) passes them on to the logged home.
        val notification = Intent(app, SplashActivity::class.java).putExtra("t", "chat").putExtra("cn", "C100200")
        val home = assertWentTo(launchApp(notification), HomeLoggedActivity::class.java)
        assertEquals("chat", home.getStringExtra("t"))
        assertEquals("C100200", home.getStringExtra("cn"))
    }

    @Test
    fun aNewerMandatoryVersionOnlyOffersTheStore() = offering("mandatory", "9.0.0") {
        val splash = launchApp()

        // waitForSplash stops at the alert, so it is already shown.
        val dialog = shownAlert()!!
        assertEquals(
            listOf("Aggiornamento obbligatorio", "Questa versione non e piu supportata.", "Aggiorna"),
            visibleTexts(dialog.window!!.decorView)
        )
        // The decline button is hidden, leaving the store as the only way on.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        // The job stops at the dialog and never reaches the terms.
        assertFalse(termsShown(splash))

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the click's work run before the started intent is read.
        settle(50)
        val store = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(app.getString(R.string.store_url), store.dataString)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aNewerLatestVersionIsOfferedOnceAVersion() {
        // A version newer than the app's.
        offering("latest", "3.31.0") {
            val splash = launchApp()
            val dialog = shownAlert()!!
            assertEquals(listOf("Nuova versione", "E disponibile una nuova versione.", "Annulla", "Aggiorna"), visibleTexts(dialog.window!!.decorView))

            // Declined: the job goes on (the NG config's message, then the terms).
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            settle(50)
            // Stops once the messages screen is asked for, so the request code can be peeked
            // without taking the start off the lists.
            goOn(splash, readMessages = false)
            assertEquals(3232, shadowOf(splash).peekNextStartedActivityForResult()?.requestCode)

            // The next launch does not ask again for the same version.
            assertTrue(termsShown(launchApp()))
            // Only the terms show: no alert for the version already declined.
            assertNull(shownAlert())
        }
        // A different newer version is offered again, because only the declined version is
        // remembered.
        offering("latest", "3.32.0") {
            val splash = launchApp()
            // Accepted: the store opens and the splash starts again.
            shownAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle(50)
            // Two starts are recorded: this test expects the splash restart first, then the store
            // intent.
            val restart = nextStarted()!!
            assertEquals(SplashActivity::class.java.name, restart.component?.className)
            assertEquals(app.getString(R.string.store_url), nextStarted()!!.dataString)
            assertTrue(splash.isFinishing)
        }
    }

    @Test
    fun withTheStandInDownRetryGoesOnOnceItAnswers() {
        // Stopped before the launch so the job's first request gets no answer.
        server.stop()
        val splash = try {
            launchApp()
        } finally {
            // Restarted in finally so the retry and the class's later tests find the server up
            // even if the launch fails.
            server.start()
            server.applySettings()
        }

        // The job stops at the error snackbar and starts nothing.
        assertEquals(app.getString(R.string.generic_error), snackbarText(splash))
        assertFalse(termsShown(splash))
        assertNull(nextStarted())

        // The snackbar's action view has an id from the Material library, not the app.
        val retry = splash.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_action)!!
        assertEquals(app.getString(R.string.retry), retry.text.toString())
        retry.performClick()
        // goOn follows the retried job through the messages up to the terms.
        goOn(splash)
        assertTrue(termsShown(splash))
    }
}
