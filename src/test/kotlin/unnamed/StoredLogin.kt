/*
 * Helpers that put a logged customer in place. storeLogin calls the login API through the Koin
 * ApiClient, then saves the response and the keep-logged-in choice in the SessionManager.
 * openFromDrawer stores that login, opens the logged home and picks a drawer item.
 */
package unnamed

import com.google.android.material.navigation.NavigationView
import com.jalletec.android.domain.entities.request.LoginRequest
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** Logs [mail] in on the stand-in and stores the login as the login screen does (kept logged in). */
fun storeLogin(mail: String, password: String) {
    val koin = GlobalContext.get()
    val session = koin.get<SessionManager>()
    session.setLoginResponse(koin.get<ApiClient>().login(LoginRequest(mail, password)))
    session.setKeepLoggedIn()
}

/** The logged home of [mail], once its offers are loaded, showing the screen of its drawer item [item]. */
fun AppTest.openFromDrawer(mail: String, password: String, item: Int): HomeLoggedActivity {
    storeLogin(mail, password)
    val home = Robolectric.buildActivity(HomeLoggedActivity::class.java).setup().get()
    // The drawer item is used only after the home has loaded its offers.
    waitFor { home.offers.isNotEmpty() }
    // performIdentifierAction runs the item as a tap on the drawer would, without opening the
    // drawer.
    home.findViewById<NavigationView>(ViewIds.navigationView).menu.performIdentifierAction(item, 0)
    settle(300)
    return home
}
