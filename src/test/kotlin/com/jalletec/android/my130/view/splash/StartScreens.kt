/*
 * Top-level helpers shared by the splash, terms, tutorial and registration tests. They launch
 * SplashActivity and run the main looper until the start-up job reaches one of its stopping
 * points, read what the screen shows, and take the intents the app asked for off the application's
 * Robolectric shadow. launchApp clears earlier starts first; goOn stops at the first stopping
 * point and, when the messages screen opens, can read it through ConfigMessagesActivity and hand
 * its result back to the splash. openNotLoggedHome and keepLoggedIn store state through Koin
 * before a launch, so the job goes where a test needs.
 */
package com.jalletec.android.my130.view.splash

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jalletec.android.domain.entities.request.LoginRequest
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.configmessage.ConfigMessagesActivity
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.koin.core.context.GlobalContext
import unnamed.ApiClient
import unnamed.AppTest
import unnamed.LoginViewModel
import unnamed.SaveShowTermConditionUseCase
import unnamed.SaveShowTutorialUseCase

/** The texts a user sees in [view]: every shown TextView's, in layout order. */
fun visibleTexts(view: View): List<String> {
    // isShown is false when the view or any of its ancestors is not visible, so a hidden subtree
    // adds nothing.
    if (!view.isShown) return emptyList()
    // Empty texts are skipped, and a parent's text comes before its children's. That is why a
    // dialog reads as title, message, then buttons in the tests.
    val own = if (view is TextView && !view.text.isNullOrEmpty()) listOf(view.text.toString()) else emptyList()
    return own + if (view is ViewGroup) (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) } else emptyList()
}

/** The texts of the dialog fragment [activity] shows under [tag] (empty when there is none). */
fun dialogTexts(activity: FragmentActivity, tag: String): List<String> {
    // The nullable cast gives null when nothing has the tag; a dialog not showing also gives an
    // empty list, so waitFor keeps polling.
    val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    return dialog?.dialog?.takeIf { it.isShowing }?.window?.decorView?.let { visibleTexts(it) } ?: emptyList()
}

/** The AlertDialog on screen (the update dialogs), if any. */
fun shownAlert(): AlertDialog? =
    ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

/** The text of the snackbar [activity] shows, if any. */
fun snackbarText(activity: Activity): String? =
    activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

/**
 * A getter, so it is the shadow of the current test's application. nextStarted takes the intent
 * from the for-result list and also takes the same start off the plain list, so the two lists stay
 * in step.
 */
private val host get() = shadowOf(RuntimeEnvironment.getApplication())

/** The activity the app last asked the host to start, taken off the host's lists, or null. */
fun nextStarted(): Intent? = host.nextStartedActivityForResult?.intent.also { host.nextStartedActivity }

/**
 * Launches the app as the launcher does (SplashActivity, with [intent]'s extras) and runs the
 * start-up job until the splash has gone somewhere (see [goOn]).
 */
fun AppTest.launchApp(intent: Intent? = null, readMessages: Boolean = true): SplashActivity {
    // Cleared so starts from earlier launches in the same test can neither satisfy later
    // assertions nor end waitForSplash early.
    host.clearNextStartedActivities()
    // setup() takes the activity through create, start and resume, which begins the job.
    val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    goOn(splash, readMessages)
    return splash
}

/**
 * Runs the splash's start-up job until it has gone somewhere: finished, shown the terms, an update
 * dialog or the error snackbar, or opened the NG config's messages, which [readMessages] then
 * reads to the end as a user does (the splash goes on when they close).
 */
fun AppTest.goOn(splash: SplashActivity, readMessages: Boolean = true) {
    waitForSplash(splash)
    // Peeked, not taken, so with readMessages off the start stays for the caller.
    val messages = host.peekNextStartedActivityForResult()
    // 3232 is the request code of the start that goOn checks to be ConfigMessagesActivity on the
    // next line.
    if (readMessages && messages?.requestCode == 3232) {
        // Taken off the lists here, since the screen is read right away.
        assertEquals(ConfigMessagesActivity::class.java.name, nextStarted()!!.component!!.className)
        val screen = Robolectric.buildActivity(ConfigMessagesActivity::class.java, messages.intent).setup().get()
        // Taps confirm until the screen finishes itself; the settle lets each tap's work run.
        while (!screen.isFinishing) {
            screen.findViewById<View>(R.id.confirmFab)!!.performClick()
            settle(50)
        }
        // Gives the splash a cancelled result for that intent, which makes its job go on.
        shadowOf(splash).receiveResult(messages.intent, Activity.RESULT_CANCELED, null)
        waitForSplash(splash)
    }
}

/** Runs the main looper until the splash's start-up job has shown where it goes. */
fun AppTest.waitForSplash(splash: SplashActivity) {
    // Each term is one of the job's stopping points; the last one is the messages screen being
    // asked for.
    waitFor {
        splash.isFinishing || termsShown(splash) || shownAlert() != null || snackbarText(splash) != null ||
            host.peekNextStartedActivityForResult()?.requestCode == 3232
    }
}

/**
 * True while the terms fragment fills the splash's container.
 */
fun termsShown(splash: SplashActivity) =
    splash.supportFragmentManager.findFragmentById(R.id.splash_container) is unnamed.TermsFragment

/** Asserts that [splash] finished and asked for [screen]; returns the intent it used. */
fun assertWentTo(splash: SplashActivity, screen: Class<*>): Intent {
    // Takes the start off the lists; the class name is compared before next!!, so a missing start
    // fails with a readable message.
    val next = nextStarted()
    assertEquals(screen.name, next?.component?.className)
    assertTrue("the splash closes behind it", splash.isFinishing)
    return next!!
}

/**
 * The not-logged home as the launches after the terms and the tutorial open it, with an app grant
 * for this version (stored by the start-up job, so no grant notice covers the screen).
 */
fun AppTest.openNotLoggedHome(): HomeNotLoggedActivity {
    // The grant matches the app's version, so no grant notice covers the home.
    AppTest.server.grantApp("3.30.1", "2099-12-31")
    // Terms and tutorial stored, so the launch goes straight to the not-logged home.
    GlobalContext.get().get<SaveShowTermConditionUseCase>().execute(null)
    GlobalContext.get().get<SaveShowTutorialUseCase>().execute(null)
    val next = assertWentTo(launchApp(), HomeNotLoggedActivity::class.java)
    // Built from the splash's own intent, with any extras it carries.
    val home = Robolectric.buildActivity(HomeNotLoggedActivity::class.java, next).setup().get()
    settle(100)
    return home
}

/** Logs [mail] in on the stand-in and keeps the login as the login screen does with keep-logged-in. */
fun keepLoggedIn(mail: String, password: String) {
    // A direct, blocking call to the server from the test thread.
    val login = GlobalContext.get().get<ApiClient>().login(LoginRequest(mail, password))
    // true stores the login as kept, as the keep-logged-in box does.
    GlobalContext.get().get<LoginViewModel>().saveLogin(login, true)
}

/** Types [mail] and [password] into the login, ticks keep-logged-in if [keep], and taps Accedi. */
fun logIn(home: HomeNotLoggedActivity, mail: String, password: String, keep: Boolean = false) {
    home.findViewById<TextView>(R.id.email_editText)!!.text = mail
    home.findViewById<TextView>(R.id.password_editText)!!.text = password
    if (keep) home.findViewById<View>(R.id.checkbox)!!.performClick()
    // The answer comes later on the main looper, so callers must waitFor its effect.
    home.findViewById<View>(R.id.login_button)!!.performClick()
}
