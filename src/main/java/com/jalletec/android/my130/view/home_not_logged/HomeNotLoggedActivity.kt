/*
 * Home screen for users who are not logged in: a drawer menu swaps fragments in the home
 * container, starting on the login screen. handleNavigationItem maps a menu id to a screen or link
 * and returns whether the id was handled. Deep links are routed to it on each resume. Each start
 * shows an alert when the auth view model reports a logout caused by an authentication failure,
 * then fetches remote configuration.
 */
package com.jalletec.android.my130.view.home_not_logged

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalletec.android.domain.entities.remote_config.ContentUrls
import com.jalletec.android.my130.MyApplication
import com.jalletec.android.my130.R
import java.lang.reflect.Type
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.AuthViewModel
import unnamed.BaseActivity
import unnamed.BaseFragment
import unnamed.ContentUrlsTypeToken
import unnamed.DeepLinkRouter
import unnamed.LoginFragment
import unnamed.RechargeFragment
import unnamed.SettingsFragment
import unnamed.StoresFragment
import unnamed.UiEventRouter

class HomeNotLoggedActivity : BaseActivity() {

    @LayoutRes
    private val contentLayoutId = R.layout.activity_home_not_logged

    @LayoutRes override fun getLayoutId(): Int = contentLayoutId

    companion object {
        /**
         * Index of the drawer menu entry checked when the activity is created, the first one.
         */
        const val INITIAL_ITEM = 0
    }

    private val authViewModel: AuthViewModel by lazy {
        AuthViewModelSupplier(this)()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The field gets a new login fragment on every creation, but the fragment is added to the
        // container only on a fresh start.
        fragment = LoginFragment::class.java.newInstance()
            .apply { arguments = bundleOf() }

        // A recreated activity keeps the screen its fragment manager restored.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            this.add(
                R.id.home_container,
                fragment,
                fragment.javaClass.toString()
            )
            commit()
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
        }

        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener(
            UiEventRouter(
                2,
                this
            )
        )

        findViewById<NavigationView>(R.id.navigationView)?.menu?.getItem(INITIAL_ITEM)?.isChecked =
            true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button shown in onCreate closes the drawer at the start edge instead of
            // navigating up.
            android.R.id.home -> {
                with(findViewById<DrawerLayout> (R.id.drawerLayout)) {
                    closeDrawer(Gravity.START)
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private class AuthViewModelSupplier(private val owner: ComponentActivity) : Function0<AuthViewModel> {

        override fun invoke(): AuthViewModel {
            return owner.getViewModel<AuthViewModel>()
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, handing any deep-linked menu id to handleNavigationItem.
        DeepLinkRouter.handleDeepLink(this, false, null) {
            handleNavigationItem(it)
        }
    }


    override fun onStart() {
        super.onStart()

        // The alert appears only when the check returns true; remote configuration is fetched
        // afterwards on every start, whether or not the alert was shown.
        authViewModel.isLoggedOutByAuthFailure.execute(null).run {
            if (this){
                    val message = getString(R.string.logged_out_by_auth_failed_alert_message)
                    val title = getString(R.string.logged_out_by_auth_failed_alert_title)
                    showDialog(message, title)
                authViewModel.clearAuthFailure(false)
            }
        }

        fetchRemoteConfig()
    }

    lateinit var fragment: BaseFragment

    /**
     * Ids of zero or below, and unknown ids, return false with nothing changed. Privacy opens a
     * link and returns true without touching the screen. The four screen ids each create a new
     * fragment with empty arguments, check the menu entry and replace the container's content.
     */
    fun handleNavigationItem(menuItemId: Int): Boolean {

        if (menuItemId <= 0) {
            return false
        }

        val newFragment = when (menuItemId) {
            R.id.login -> LoginFragment::class.java.newInstance()
                .apply { arguments = bundleOf() }

            R.id.stores -> StoresFragment::class.java.newInstance()
                .apply { arguments = bundleOf() }

            R.id.settings -> SettingsFragment::class.java.newInstance()
                .apply { arguments = bundleOf() }

            R.id.recharge -> RechargeFragment::class.java.newInstance()
                .apply { arguments = bundleOf() }
            R.id.privacy -> {
                val prefs =
                    this.getSharedPreferences("JALLETEC_SHARED_PREFS", Context.MODE_PRIVATE)
                // The JSON saved under this key is parsed into ContentUrls. A parse failure is
                // printed and leaves urls null, so nothing opens, as also happens when no privacy
                // policy link is set.
                val contentUrls = prefs.getString("ng_config_content_urlst", "")
                val gson: Gson = GsonBuilder().create()
                var urls: ContentUrls? = null
                try {
                    val contentUrlsType: Type = ContentUrlsTypeToken().type
                    urls = gson.fromJson<ContentUrls>(contentUrls, contentUrlsType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                urls?.let { url ->
                    url.privacyPolicy?.let { privacyPolicy ->
                        MyApplication.openContentItem(this, privacyPolicy)
                    }
                }
                return true
            }

            else -> return false
        }

        fragment = newFragment

        // Checks the entry even when the call came from a deep link rather than the drawer.
        findViewById<NavigationView>(R.id.navigationView).setCheckedItem(menuItemId)

        // insert the fragment by replacing any existing fragment
        supportFragmentManager.beginTransaction().apply {
            this.replace(
                R.id.home_container,
                fragment,
                fragment.javaClass.toString())
            // commit schedules the replace rather than running it at once, and, like any commit,
            // it throws if the activity's state was already saved.
            commit()
        }

        return true
    }
}
