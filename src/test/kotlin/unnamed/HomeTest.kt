/*
 * Logs a customer in through the app's own API client and session, then builds the logged home
 * with Robolectric and returns it once its offers have loaded. openHome calls logIn first, so the
 * session already holds a login when the activity starts, and it keeps the controller for tests
 * that drive the lifecycle further. Subclasses can also call logIn alone, change the session, and
 * build the home themselves. The extension helpers read texts, pick drawer items and lay out lists
 * on whatever screen is current.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.material.navigation.NavigationView
import com.jalletec.android.domain.entities.request.LoginRequest
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * What the logged home's tests share: a customer who logged in earlier and kept the login (the
 * terms accepted, the tutorial seen, the NG config read as the splash reads it, an app grant
 * served), the logged home opened for them, and reading its lists.
 */
abstract class HomeTest : AppTest() {

    /** The lifecycle of the home [openHome] opened last. */
    lateinit var controller: ActivityController<HomeLoggedActivity>

    /**
     * Returns only after waitFor sees a non-empty offers list, so every test starts from a home
     * whose offers are already there.
     */
    fun openHome(mail: String, password: String): HomeLoggedActivity {
        logIn(mail, password)
        controller = Robolectric.buildActivity(HomeLoggedActivity::class.java).setup()
        val home = controller.get()
        waitFor { home.offers.isNotEmpty() }
        return home
    }

    fun logIn(mail: String, password: String) {
        server.grantApp("3.30.1", "2099-12-31")
        val koin = GlobalContext.get()
        val session = koin.get<SessionManager>()
        // The login goes through the real ApiClient against the test server, and its response
        // becomes the session's login before the flags below are set on it.
        session.setLoginResponse(koin.get<ApiClient>().login(LoginRequest(mail, password)))
        session.setKeepLoggedIn()
        session.setConditionAccepted()
        session.setTutorialShown()
        // The NG config is fetched with the Firebase messaging token and runBlocking waits for it,
        // so the home finds it already read.
        runBlocking { koin.get<NgApiRepository>().getConfig(FirebaseMessaging.getInstance().token.result) }
    }

    /**
     * A missing view fails with a null dereference rather than giving an empty string.
     */
    fun HomeLoggedActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Chooses [item] in the main drawer. */
    fun HomeLoggedActivity.choose(item: Int) {
        // performIdentifierAction fires the item's listener as a tap would, without opening the
        // drawer; 0 passes no flags.
        findViewById<NavigationView>(ViewIds.navigationView).menu.performIdentifierAction(item, 0)
        settle(100)
    }

    /** The rows of the list [id], laid out as the screen shows them. */
    fun View.rows(id: Int): List<View> {
        val list = findViewById<RecyclerView>(id)
        // A height spec of 0 is MeasureSpec's unspecified mode, so only the 1080-pixel width is
        // fixed; the 100_000-pixel layout height lets far more rows be laid out than a real screen
        // holds.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 100_000)
        // Only the laid-out children are returned, in screen order, which may be fewer than the
        // adapter's item count.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Searches the whole window, so an id inside any fragment currently shown is found.
     */
    fun HomeLoggedActivity.rows(id: Int) = window.decorView.rows(id)

    companion object {
        const val MARIO = "mario.rossi@example.com"
        const val MARIO_PASSWORD = "Prova1234!"
        const val GIULIA = "giulia.bianchi@example.com"
        const val GIULIA_PASSWORD = "Segreta#99"
    }
}
