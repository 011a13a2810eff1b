/*
 * Drives the signed-in home screen: a drawer menu swaps fragments in one container, a second
 * drawer lists the user's lines, and a toolbar badge and credit panel reflect the chosen offer.
 * Offers flow from the offers list into two lazily built adapters. Picking an offer in either
 * adapter calls selectOffer, which stores it in the shared view model and posts it to a LiveData.
 * For prepaid SIM lines it also asks for the credit that showCredit then prints. Feature flags
 * read from shared preferences switch the push token and the chat entry on or off. Logout goes
 * through a confirm dialog to redirectToLogin, which runs the logout use case, opens the
 * signed-out screen and finishes this one after a delay.
 */
package com.jalletec.android.my130.view.home_logged

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jalletec.android.domain.entities.remote_config.FeatureFlags
import com.jalletec.android.domain.entities.request.GenericRequestMsisdn
import com.jalletec.android.domain.entities.response.GenericResponse
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum
import com.jalletec.android.my130.R
import com.jalletec.android.my130.service.PushMessagingService
import com.jalletec.android.my130.view.ChatActivity
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity
import unnamed.AnalyticsTracker
import unnamed.BaseActivity
import unnamed.BaseFragment
import unnamed.BroadcastReceiverHandler
import unnamed.CircleBadgeDrawable
import unnamed.DeepLinkRouter
import unnamed.DispatchingCallback
import unnamed.ErrorDialogFragment
import unnamed.PushTokenHandler
import unnamed.MyCheckFragment
import unnamed.MyConsumptionsFragment
import unnamed.MyOfferFragment
import unnamed.MyProfileFragment
import unnamed.NavigationUtils
import unnamed.OfferAdapter
import unnamed.OfferWebViewModel
import unnamed.ParentalControlFragment
import unnamed.PrivacyFragment
import unnamed.RechargeFragment
import unnamed.SettingsFragment
import unnamed.StoresFragment
import unnamed.TicketsFragment
import unnamed.TokenRemoveHandler
import unnamed.ViewIds
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("UNCHECKED_CAST")
class HomeLoggedActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_home_logged
    lateinit var badgeHamburger: CircleBadgeDrawable
    /**
     * Set by replaceFragment and committed only by selectNavigationItem, so assigning it alone
     * changes nothing on screen.
     */
    lateinit var fragment: BaseFragment

    /**
     * Cleared after the first back press on the offer page and never set again here, so from then
     * on a back press on that page exits.
     */
    private var firstBackPress = true

    val viewModel: OfferWebViewModel by lazy(LazyThreadSafetyMode.NONE) {
        NavigationUtils.getViewModel(this, OfferWebViewModel::class)
    }

    /**
     * The first SIM offer, or null when there are no SIM offers. The adapters use it as their
     * preselection when the view model has no offer chosen.
     */
    private val defaultOffer: OfferEntity? by lazy {
        if (simOffers.isNotEmpty()) simOffers[0]
        else null
    }
    val offersAdapter: OfferAdapter by lazy {
        // Preselects the view model's offer if there is one. Tapping an offer selects it and logs
        // a screen view.
        OfferAdapter(simOffers, viewModel.selectedOffer ?: defaultOffer) {
            selectOffer(it)
            AnalyticsTracker.trackScreen(this, "home_logged_screen_offferte_rete_mobile")
        }.apply {
            voiceMode = false
        }
    }
    val voiceOffersAdapter: OfferAdapter by lazy {
        OfferAdapter(voiceOffers, viewModel.selectedOffer ?: defaultOffer) {
            selectOffer(it)
            AnalyticsTracker.trackScreen(this, "home_logged_screen_offferte_rete_voce")
        }
    }

    /**
     * Must be set before any of the lazy lists or adapters below is first read. Each of them
     * copies its content once, so a later assignment does not reach them.
     */
    var offers: List<OfferEntity> = emptyList()

    val simOffers: List<OfferEntity> by lazy {
        offers.filter { it.TYPE == TypeEnum.SIM }
    }

    // Non-SIM offers, split into one entry per voice option
    val voiceOffers: List<OfferEntity> by lazy {
        val list = mutableListOf<OfferEntity>()
        val all = offers.filter { it.TYPE != TypeEnum.SIM }
        // For example, three non-SIM offers where one has two voice entries give four items: two
        // single-voice copies of that offer plus the other two offers as they are.
        all.forEach {
            if (it.VOICE.isNullOrEmpty()) list.add(it)
            else it.VOICE?.forEach { voice ->
                list.add(it.copy(VOICE = listOf(voice)))
            }
        }
        list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing or unparsable flags yield null here, so the token is fetched only when the flag
        // is present and true.
        getFeatureFlags(baseContext)?.isPushNotificationsEnabled?.let {
            if (it) {
                PushMessagingService.fetchToken(PushTokenHandler(this))
            }
        }

        // Starts on the offer page, with that entry checked in the drawer.
        fragment = MyOfferFragment::class.java.newInstance().apply { arguments = bundleOf() }
        findViewById<NavigationView>(ViewIds.navigationView)?.menu?.getItem(0)?.isChecked = true
        // A recreated activity keeps the screen its fragment manager restored.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(
                R.id.home_container,
                fragment,
                fragment.javaClass.toString()
            ).commit()

        supportActionBar?.let {
            // The drawer icon is a badge drawable drawn white and hidden at start; updateBadge
            // shows it later. Without an action bar this stays unset.
            badgeHamburger = CircleBadgeDrawable(it.themedContext)
            if (badgeHamburger.paint.color != Color.WHITE) {
                badgeHamburger.paint.color = Color.WHITE
                badgeHamburger.invalidateSelf()
            }
            if (badgeHamburger.visible) {
                badgeHamburger.visible = false
                badgeHamburger.invalidateSelf()
            }
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(badgeHamburger)
            it.show()
        }

        // Finishes this screen once the logout call answers.
        NavigationUtils.observe(viewModel.logoutResult, this) { _: GenericResponse ->
            finish()
        }

        viewModel.selectedOfferResult.observe(this, DispatchingCallback(21, this))

        // Listens for chat and logout broadcasts sent inside the app; onDestroy unregisters it.
        mBroadcastReceiver = BroadcastReceiverHandler(this)

        val filter = IntentFilter().apply {
            addAction("com.jalletec.android.my130.ACTION_CHAT_OPENED")
            addAction("com.jalletec.android.my130.ACTION_CHAT_MESSAGE_RECEIVED")
            addAction("ACTION_PERFORM_LOGOUT")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter)

        // Any new selection refreshes the time stamp and the panel's visibility. The empty credit
        // leaves the previous amount in place until creditResult answers.
        viewModel.selectedOfferResult.observe(this, Observer {
            showCredit("", true)
        })

        findViewById<NavigationView>(ViewIds.navigationView)
            .setNavigationItemSelectedListener { handleNavigationItem(it) }

        findViewById<ImageView>(ViewIds.credit_refresh_imageView).setOnClickListener {
            refreshOffer()
        }

        // Credit answers from requestCredit land here. A null amount is passed as empty, which
        // keeps the old text.
        NavigationUtils.observe(viewModel.creditResult, this) {
            showCredit(it.credit ?: "", true)
        }

        // For this organization the parental entry is removed from the menu.
        if (viewModel.loginResponse.info?.organization == "tiscalib2b") {
            findViewById<NavigationView>(ViewIds.navigationView)?.menu?.removeItem(R.id.parental)
        }

        findViewById<NavigationView>(ViewIds.navigationView)
            .menu
            .findItem(R.id.help)?.apply {
                // Shown only when the chat flag is present and true.
                isVisible = getFeatureFlags(baseContext)?.isChatCustomerCareEnabled == true
            }


        // Opened from a chat notification. The chat starts only when the extra's customer number
        // matches the signed-in one, so a message for another account just opens home.
        if (intent?.extras?.getString("t").orEmpty().let { it.isNotEmpty() && it == "chat" }) {
            val customerNumber = intent?.extras?.getString("cn").orEmpty()
            val myCustomerNumber = viewModel.loginResponse.authentication?.cust
            if (customerNumber == myCustomerNumber) {
                startActivityWith(ChatActivity::class.java, "ACCOUNT_NUMBER" to myCustomerNumber)
            }
        }
    }

    /**
     * Reads the flags JSON saved under a fixed key. Any parse error is printed and gives null, so
     * callers treat null as every flag off.
     */
    private fun getFeatureFlags(context: Context): FeatureFlags? {
        val sharedPreferences = context.getSharedPreferences("JALLETEC_SHARED_PREFS", Context.MODE_PRIVATE)
        val json = sharedPreferences.getString("ng_config_feature_flags", "")
        return try {
            GsonBuilder().create().fromJson<FeatureFlags>(json, object : TypeToken<FeatureFlags>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The lines entry swaps drawers instead of pages. Every other id goes to selectNavigationItem,
     * whose result tells the view whether to check the entry.
     */
    private fun handleNavigationItem(it: MenuItem): Boolean {
        if (it.itemId == R.id.your_lines) {
            findViewById<DrawerLayout>(ViewIds.drawerLayout)
                .openDrawer(findViewById<NavigationView>(ViewIds.navigationViewLines))
            findViewById<DrawerLayout>(ViewIds.drawerLayout)
                .closeDrawer(findViewById<NavigationView>(ViewIds.navigationView))
        } else return selectNavigationItem(it.itemId)
        return true
    }

    /**
     * Returns the parent's result so its own menu handling still applies.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater?.inflate(R.menu.home_logged_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Balances the registration made in onCreate.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * The lines icon and the home button each open one drawer, close the other and log which side
     * was opened.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.your_lines -> {
                findViewById<DrawerLayout>(ViewIds.drawerLayout)
                    .openDrawer(findViewById<NavigationView>(ViewIds.navigationViewLines))
                findViewById<DrawerLayout>(ViewIds.drawerLayout)
                    .closeDrawer(findViewById<NavigationView>(ViewIds.navigationView))
                AnalyticsTracker.trackScreen(this, "menu_laterale_destro")
                true
            }
            android.R.id.home -> {
                NavigationUtils.hideKeyboard(this)
                findViewById<DrawerLayout>(ViewIds.drawerLayout)
                    .openDrawer(findViewById<NavigationView>(ViewIds.navigationView))
                findViewById<DrawerLayout>(ViewIds.drawerLayout)
                    .closeDrawer(findViewById<NavigationView>(ViewIds.navigationViewLines))
                AnalyticsTracker.trackScreen(this, "menu_laterale_sinistro")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun refreshOffer() {

        // The SIM adapter's selection wins over the voice adapter's. A reselect happens only when
        // the adapter's choice differs from the view model's; otherwise the credit of the chosen
        // line is asked again. Reading either adapter here creates it lazily.
        if (offersAdapter.selected != null && offersAdapter.selected != viewModel.selectedOffer)
            selectOffer(offersAdapter.selected!!)
        else if (voiceOffersAdapter.selected != null && voiceOffersAdapter.selected != viewModel.selectedOffer)
            selectOffer(voiceOffersAdapter.selected!!)
        else requestCredit()

        // Closes any open drawer, whichever branch ran above.
        findViewById<DrawerLayout>(ViewIds.drawerLayout).closeDrawers()
    }

    /**
     * Does nothing without a selected offer or login data. The number sent is the offer's phone
     * number attribute, else its CLI attribute, else empty. The answer arrives through
     * creditResult.
     */
    private fun requestCredit() {
        val offer = viewModel.selectedOffer ?: return
        val authentication = viewModel.loginResponse.authentication ?: return
        val msisdn = offer.attr_Numeroditelefono ?: offer.attr_CLIJalletec ?: ""
        viewModel.execute(
            viewModel.getCreditUseCase,
            viewModel.creditResult,
            GenericRequestMsisdn(
                authentication.id,
                authentication.cust,
                viewModel.loginResponse.userMail,
                msisdn
            )
        )
    }

    /**
     * The panel shows only for an offer with PREPAID "Y" while enable is true; with enable false
     * it is only hidden. The stamp is day/month/year with 24-hour time. A credit of "12,50" prints
     * as "12,50 €", and a blank credit keeps the previous text.
     */
    @SuppressLint("SetTextI18n")
    fun showCredit(credit: String, enable: Boolean) {

        val prepaid = viewModel.selectedOffer?.PREPAID == "Y"

        findViewById<View>(ViewIds.credit_left_layout).isVisible = prepaid && enable
        if (enable) {

            findViewById<TextView>(ViewIds.last_refresh_textView).apply {
                text = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ITALY).format(Date())
            }

            if (credit.trim().isNotEmpty())
                findViewById<TextView>(ViewIds.credit_textView).apply {
                    text = "$credit €"
                }
        }

    }

    /**
     * The toolbar's menu icon opens the main drawer, as the home button does.
     */
    fun onToolbarIconClick() {
        // Unlike the home button, this leaves the lines drawer as it is.
        NavigationUtils.hideKeyboard(this)
        findViewById<DrawerLayout>(ViewIds.drawerLayout)
            .openDrawer(findViewById<NavigationView>(ViewIds.navigationView))
    }

    /**
     * Non-positive ids are refused at once. Page entries only set the fragment field, and the
     * shared tail below checks the entry and swaps the container. Some pages hide the credit panel
     * first.
     */
    private fun selectNavigationItem(id: Int): Boolean {
        if (id <= 0) return false
        when (id) {
            R.id.recharge -> replaceFragment(RechargeFragment::class.java)
            R.id.my_profile -> replaceFragment(MyProfileFragment::class.java)
            R.id.parental -> {
                findViewById<View>(ViewIds.credit_left_layout).isVisible = false
                replaceFragment(ParentalControlFragment::class.java)
            }
            R.id.my_check -> replaceFragment(MyCheckFragment::class.java)
            R.id.my_consumptions -> replaceFragment(MyConsumptionsFragment::class.java)
            R.id.my_offer -> replaceFragment(MyOfferFragment::class.java)
            R.id.tickets -> {
                findViewById<View>(ViewIds.credit_left_layout).isVisible = false
                replaceFragment(TicketsFragment::class.java)
            }
            R.id.privacy -> replaceFragment(PrivacyFragment::class.java)
            R.id.settings -> {
                findViewById<View>(ViewIds.credit_left_layout).isVisible = false
                replaceFragment(SettingsFragment::class.java)
            }
            R.id.stores -> {
                findViewById<View>(ViewIds.credit_left_layout).isVisible = false
                replaceFragment(StoresFragment::class.java)
            }
            R.id.help -> {
                // Opens chat for the signed-in customer without changing the page or the checked
                // entry. With no customer number nothing opens, but true is still returned.
                viewModel.loginResponse.authentication?.cust?.let { custNumber ->
                    startActivityWith(ChatActivity::class.java, "ACCOUNT_NUMBER" to custNumber)
                }
                return true
            }
            R.id.logout -> {
                val dialogArguments = bundleOf(
                    "MESSAGE_DIALOG_TITLE" to getString(R.string.log_off),
                    "MESSAGE_DIALOG_DESCRIPTION" to getString(R.string.logout_text),
                    "MESSAGE_DIALOG_KO_BUTTON" to getString(R.string.dismiss),
                    "MESSAGE_DIALOG_OK_BUTTON" to getString(R.string.ok)
                )
                val dialog = ErrorDialogFragment::class.java.newInstance().apply {
                    arguments = dialogArguments
                }
                // Only the OK button logs the user out; dismissing the dialog leaves everything as
                // it was.
                dialog.okCallback = {
                    AnalyticsTracker.trackSimpleEvent("logged_out")
                    redirectToLogin(false)
                }
                dialog.show(supportFragmentManager, "logout Dialog")
                // The screen and the checked entry stay until the logout is confirmed.
                return false
            }
            else -> return false
        }
        // Reached only by the page entries, after one of them has set the fragment.
        findViewById<NavigationView>(ViewIds.navigationView).setCheckedItem(id)

        // The transaction is not added to the back stack, so back on these pages falls to the
        // empty back-stack branch of onBackPressed.
        supportFragmentManager.beginTransaction().run {
            replace(R.id.home_container, fragment, fragment.javaClass.toString())
            commit()
        }
        return true
    }

    /**
     * Creates the page with an empty argument bundle but leaves showing it to the caller.
     */
    private fun replaceFragment(type: Class<out BaseFragment>) {
        fragment = type.newInstance().apply { arguments = bundleOf() }
    }

    /**
     * With force false the logout always runs. With force true it is skipped when the auth-failure
     * use case returns true.
     */
    fun redirectToLogin(force: Boolean) {
        if (!force || !viewModel.isLoggedOutByAuthFailedUseCase.execute(null)) {

            val pushNotificationsEnabled = getFeatureFlags(this)?.isPushNotificationsEnabled

            // The push flag goes with the logout request. When it is true, the customer's push
            // token is also removed.
            viewModel.execute(viewModel.logoutUseCase, viewModel.logoutResult, pushNotificationsEnabled)

            if (pushNotificationsEnabled == true) {
                viewModel.loginResponse.authentication?.cust?.let {
                    PushMessagingService.fetchToken(TokenRemoveHandler(it))
                }
            }

            // Records whether this logout was forced.
            viewModel.saveLogoutByAuthFailed(force)

            startActivityWith(HomeNotLoggedActivity::class.java)
        }
        // Runs on both paths: the analytics global parameter 2 is dropped, and the screen finishes
        // two seconds later.
        AnalyticsTracker.globalParams.remove(2)

        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 2000)
    }

    /**
     * Forwards the target and the key-value pairs to NavigationUtils.startActivity.
     */
    private fun startActivityWith(target: Class<out Activity>, vararg extras: Pair<String, Any?>) {
        NavigationUtils.startActivity(this, target, extras)
    }

    override fun onStart() {
        super.onStart()
        // Asks for remote config on every start.
        fetchRemoteConfig()
    }

    override fun onRemoteConfigUpdated() {}

    override fun onResume() {
        super.onResume()
        // Deep links are handled only once an offer is chosen. Their menu targets go through the
        // same routing as drawer taps.
        viewModel.selectedOffer?.let {
            DeepLinkRouter.handleDeepLink(this, true, it) { itemId: Int -> handleNavigationItem(this, itemId) }
        }
    }

    fun selectOffer(offerEntity: OfferEntity) {

        // Persists the choice through the use case before the view model is updated.
        viewModel.saveLastSelectedOfferUseCase.execute(offerEntity)

        val prepaid = offerEntity.PREPAID == "Y"
        val sim = offerEntity.TYPE == TypeEnum.SIM

        // Both are set: the field is read directly by showCredit, requestCredit and refreshOffer,
        // and the LiveData wakes the observers set in onCreate.
        viewModel.selectedOffer = offerEntity
        viewModel.selectedOfferResult.value = offerEntity

        // Credit is requested only for prepaid SIM offers; for any other offer the panel is hidden
        // below.
        if (prepaid && sim) {
            requestCredit()
        }

        findViewById<View>(ViewIds.credit_left_layout).isVisible = prepaid && sim

        // Tags crash reports with the kind of line chosen.
        FirebaseCrashlytics.getInstance().setCustomKey("Prepaid", prepaid)
        FirebaseCrashlytics.getInstance().setCustomKey("Mobile", sim)
    }

    private lateinit var mBroadcastReceiver: BroadcastReceiverHandler
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request 985 resets the container to a fresh offer page.
        if (requestCode == 985) {
            val myOfferFragment = MyOfferFragment::class.java.newInstance().apply { arguments = bundleOf() }
            supportFragmentManager.beginTransaction().also { fragmentTransaction ->
                fragmentTransaction.replace(
                    R.id.home_container,
                    myOfferFragment,
                    myOfferFragment::javaClass.toString()
                )
                fragmentTransaction.commit()
            }
        }
    }

    override fun onBackPressed() {
        // On the offer page the first back press only shows a toast and the second one leaves. On
        // other pages back pops the stack, or with an empty stack returns to the offer page and
        // checks the first menu entry.
        if (supportFragmentManager.findFragmentById(R.id.home_container) is MyOfferFragment) {
            if (firstBackPress) {
                Toast.makeText(this, "Premi ancora indietro per uscire...", Toast.LENGTH_SHORT)
                    .show()
                firstBackPress = false
            } else
                super.onBackPressed()
        } else {

            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                findViewById<NavigationView>(ViewIds.navigationView)?.menu?.getItem(0)?.isChecked =
                    true
                val myOfferFragment = MyOfferFragment::class.java.newInstance().apply { arguments = bundleOf() }
                supportFragmentManager.beginTransaction().also { fragmentTransaction ->
                    fragmentTransaction.replace(
                        R.id.home_container,
                        myOfferFragment,
                        myOfferFragment::javaClass.toString()
                    )
                    fragmentTransaction.commit()
                }
            }
        }
    }

    companion object {
        /**
         * Lets other classes trigger the private refresh.
         */
        fun refreshOffer(activity: HomeLoggedActivity) = activity.refreshOffer()

        /**
         * Shows or hides the dot on the drawer icon, invalidating only when the state changes.
         * While show is true it puts a bell icon beside the help entry. It needs badgeHamburger to
         * have been set in onCreate.
         */
        fun updateBadge(activity: HomeLoggedActivity, show: Boolean) {
            val badge = activity.badgeHamburger
            if (badge.visible != show) {
                badge.visible = show
                badge.invalidateSelf()
            }

            activity.findViewById<NavigationView>(ViewIds.navigationView).menu
                .findItem(R.id.help)?.actionView = if (show) {
                (ImageView(activity)).apply {
                    setImageResource(R.drawable.ic_bluebell)
                }
            } else {
                null
            }
        }

        const val NO_OFFER_INDEX = 0

        /**
         * Same routing as the instance method, used by the deep-link callback in onResume.
         */
        fun handleNavigationItem(activity: HomeLoggedActivity, itemId: Int): Boolean {
            return if (itemId == R.id.your_lines) {
                activity.findViewById<DrawerLayout>(ViewIds.drawerLayout)
                    .openDrawer(activity.findViewById<NavigationView>(ViewIds.navigationViewLines))
                activity.findViewById<DrawerLayout>(ViewIds.drawerLayout)
                    .closeDrawer(activity.findViewById<NavigationView>(ViewIds.navigationView))
                true
            } else activity.selectNavigationItem(itemId)
        }
    }

}
