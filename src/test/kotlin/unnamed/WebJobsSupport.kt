/*
 * Test helpers that bring the app to a logged-in start and drive its splash screen.
 * returningCustomer takes the ApiClient and SessionManager from the global Koin container, logs
 * in, writes the answer and the keep-logged-in, terms and tutorial flags, and then calls
 * readNgConfig, which fetches the NG config with the device's push token. screenAfterSplash builds
 * a splash activity and follows, through its Robolectric shadow, the activities it starts, closing
 * a messages screen if one opens first. All three need Koin started beforehand, since
 * GlobalContext.get() fails when no container is running.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessaging
import com.jalletec.android.domain.entities.request.LoginRequest
import com.jalletec.android.domain.entities.response.login.LoginResponse
import com.jalletec.android.my130.view.configmessage.ConfigMessagesActivity
import com.jalletec.android.my130.view.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Puts the started app where a returning customer's launch finds it: [mail] logged in against the
 * stand-in and kept logged in (as LoginViewModel stores it), the terms accepted, the tutorial seen,
 * and the NG config read as the splash reads it (its flags, content addresses and message ids
 * stored by NgApiRepository).
 */
fun returningCustomer(mail: String, password: String): LoginResponse {
    val koin = GlobalContext.get()
    val session = koin.get<SessionManager>()
    val login = koin.get<ApiClient>().login(LoginRequest(mail, password))
    // check throws IllegalStateException carrying the server's message when ok is anything but 1,
    // so a refused login stops the test before any session flag is written.
    check(login.ok == 1) { "the stand-in refused $mail: ${login.message}" }
    session.setLoginResponse(login)
    session.setKeepLoggedIn()
    session.setConditionAccepted()
    session.setTutorialShown()
    readNgConfig()
    return login
}

/** Reads the NG config as the splash's start-up job does, storing what it sends. */
fun readNgConfig() {
    // The token is read without waiting, so the push-token Task must already be complete;
    // Task.getResult throws while it is still running.
    val token = FirebaseMessaging.getInstance().token.result
    // runBlocking holds the test thread until getConfig returns, so whatever the config stores is
    // in place when this function returns.
    runBlocking { GlobalContext.get().get<NgApiRepository>().getConfig(token) }
}

/**
 * Launches [splash] with [intent] and returns the intent of the screen it goes on to; when the
 * stand-in's config has a message pending, the messages screen opens first and is closed, as the
 * customer closes it.
 */
fun AppTest.screenAfterSplash(intent: Intent, splash: Class<out SplashActivity> = SplashActivity::class.java): Intent {
    val activity = Robolectric.buildActivity(splash, intent).setup().get()
    // peekNextStartedActivity leaves the intent queued, so the next line's nextStartedActivity can
    // still take it.
    waitFor { shadowOf(activity).peekNextStartedActivity() != null }
    val next = shadowOf(activity).nextStartedActivity
    if (next.component?.className != ConfigMessagesActivity::class.java.name) return next
    // Hands the splash a cancelled result with no data, as if the messages screen had been closed;
    // the splash then starts its next screen, which the second wait picks up.
    shadowOf(activity).receiveResult(next, Activity.RESULT_CANCELED, null)
    waitFor { shadowOf(activity).peekNextStartedActivity() != null }
    return shadowOf(activity).nextStartedActivity
}
