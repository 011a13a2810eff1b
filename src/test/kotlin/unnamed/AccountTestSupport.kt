/*
 * Helpers for the logged-in screens' tests: they call ApiClient straight from the test thread to
 * log in or register, put the login answer in SessionManager and build HomeLoggedActivity on it,
 * and read rows, drawer items and dialog texts off the views. dialogTexts here takes every shown
 * dialog fragment, joining each one's texts with " | ".
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.jalletec.android.domain.entities.request.LoginRequest
import com.jalletec.android.domain.entities.request.RegistrationRequest
import com.jalletec.android.domain.entities.response.login.LoginResponse
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** The stand-in's answer to a login with [mail] and [password]. */
fun login(mail: String, password: String): LoginResponse =
    GlobalContext.get().get<ApiClient>().login(LoginRequest(mail, password))

/** Registers the stand-in's not yet registered customer C500600 (PIN 5566) under [mail]. */
fun registerNewCustomer(mail: String, password: String) {
    // Always the same customer and PIN, so only one registration per test can use them.
    GlobalContext.get().get<ApiClient>().register(RegistrationRequest("C500600", "5566", mail, password))
}

/**
 * Logs in as the login screen does (the answer kept in the session) and opens the logged home,
 * run until the stand-in's offers are listed (or for a while, for an account without offers).
 */
fun AppTest.openLoggedHome(mail: String, password: String, hasOffers: Boolean = true): HomeLoggedActivity {
    // Stored before the activity is built, so the home starts already logged in.
    GlobalContext.get().get<SessionManager>().setLoginResponse(login(mail, password))
    val activity = Robolectric.buildActivity(HomeLoggedActivity::class.java).setup().get()
    // Offers give a sign the loading ended; without them a fixed settle is all there is.
    if (hasOffers) waitFor { activity.offers.isNotEmpty() } else settle(1500)
    return activity
}

/** Taps [itemId] in the main drawer of [activity] and runs the screen it opens for [ms]. */
fun AppTest.openDrawerItem(activity: FragmentActivity, itemId: Int, ms: Long = 1000) {
    // performIdentifierAction runs the item's action as a tap would, without opening the drawer.
    activity.findViewById<NavigationView>(ViewIds.navigationView).menu.performIdentifierAction(itemId, 0)
    settle(ms)
}

/** The row at [position] of [list], laid out as on a phone's screen. */
fun rowOf(list: RecyclerView, position: Int): View {
    // RecyclerView makes view holders only when laid out: 1080 wide and up to 4000 tall. A row
    // below that height has no holder, and the !! throws.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, 4000)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The texts of the dialogs [activity] shows, one string a dialog. */
fun dialogTexts(activity: FragmentActivity): List<String> =
    activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        .mapNotNull { it.dialog?.takeIf { dialog -> dialog.isShowing }?.window?.decorView }
        .map { texts(it).joinToString(" | ") }

/** The texts [view] and its children show. */
fun texts(view: View?): List<String> = when {
    // Only the view's own visibility is checked, but the recursion stops at a hidden parent, so
    // its children are skipped too.
    view == null || view.visibility != View.VISIBLE -> emptyList()
    // Checked before ViewGroup; a TextView adds its own text only when it is not empty.
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
