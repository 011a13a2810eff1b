/*
 * Shared base for screens. onCreate sets the subclass layout, uses a toolbar as action bar when
 * the layout has one, then sets up the root view. Errors and messages go through showDialog, which
 * builds a non-cancelable dialog fragment with its texts in arguments and callbacks as fields. On
 * each start, a non-production API base URL is reported to Crashlytics and, unless a stored valid
 * Android grant matches the app version, a dialog finishes the screen on OK. Subclasses hear of
 * remote config through onRemoteConfigUpdated once fetchRemoteConfig completes.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.GsonBuilder
import com.jalletec.android.domain.entities.remote_config.AppGrant
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity

import java.util.Locale

/**
 * Abstract screen base. Subclasses supply getLayoutId(), and views looked up through findCachedViewById
 * are cached in viewCache by id.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {
    @JvmField
    val viewCache = LinkedHashMap<Int, View>()

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun onRemoteConfigUpdated() {}

    /**
     * An authentication failure on the logged-in home screen sends the user to login; otherwise a
     * caller's own handler wins over the default error dialog, which shows the throwable's message
     * or a generic error text when that is null.
     */
    final override fun showError(throwable: Throwable?, noErrorHandlingAction: (() -> Unit)?) {
        if (this is HomeLoggedActivity && "100: authentication failed" == throwable?.message) {
            redirectToLogin(true)
        } else if (noErrorHandlingAction != null) {
            noErrorHandlingAction.invoke()
        } else {
            showError(throwable?.message ?: getString(R.string.generic_error))
        }
    }

    /**
     * Show and hide are posted to the bar's message queue rather than run at once; nothing happens
     * if the layout has no such bar.
     */
    final override fun setLoading(showLoading: Boolean) {
        (findCachedViewById(ViewIds.contentLoadingProgress) as ContentLoadingProgressBar?)?.let {
            when (showLoading) {
                true -> it.post { it.show() }
                false -> it.post { it.hide() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
        window.decorView.rootView.setupRootView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        Logger.instance.log("Showing screen %s", this::class.java.simpleName)

        // Only non-production base URLs reach this block, so each test-environment start is
        // recorded as a non-fatal exception.
        if (ApiClient.baseUrl != "https://webservices.example") {
            val environment = when (ApiClient.baseUrl) {
                "https://webservices.example" -> "PROD"
                "https://webservices-pre.example" -> "STAGE"
                "https://selfcare-int.example" -> "DEV"
                "http://10.39.252.74:8080" -> "LOCAL"
                else -> ApiClient.baseUrl
            }
            val description = "Test environment access detected! ($environment)"
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException(description))

            // True when no valid Android grant matches the installed version
            val listAppGrant = getSharedPreferences("JALLETEC_SHARED_PREFS", Context.MODE_PRIVATE)
                    .getString("ng_config_app_grants", "")
                    .gsonToAppGrants()
                    .filter { appGrant -> appGrant.isValid() }
                    .filter { appGrant -> appGrant.platform.lowercase(Locale.getDefault()) == "android" }
                    .firstOrNull {
                        // Platform is lowercased first, so a valid grant for "Android" with this
                        // exact version counts; any other version leaves the flag true.
                        it.version == "3.30.1"
                    } == null

            // The dialog finishes the activity on OK, so without a matching grant the screen
            // cannot be kept open.
            if (listAppGrant) showDialog(getString(R.string.app_grant_dialog_invalid_version), ok = { this.finish() })
        }

        /////  UTILITY SVILUPPO
        when (ApiClient.baseUrl) {
            "https://webservices-pre.example" -> Toast.makeText(this, "Environment: STAGE", Toast.LENGTH_SHORT).show()
            "https://selfcare-int.example" -> Toast.makeText(this, "Environment: DEV", Toast.LENGTH_SHORT).show()
            "http://10.39.252.74:8080" -> Toast.makeText(this, "Environment: LOCAL", Toast.LENGTH_SHORT).show()
        }
        ///////
    }

    /**
     * Parse failures are printed and yield an empty list, which then makes the missing-grant check
     * true.
     */
    private fun String?.gsonToAppGrants(): List<AppGrant> {
        return try {
            // The type token keeps the list's element type for Gson.
            val listType = AppGrantListType().type
            GsonBuilder().create().fromJson<List<AppGrant>>(this, listType)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * onRemoteConfigUpdated runs on completion whether the fetch succeeded or failed.
     */
    fun fetchRemoteConfig() {
        //Fetch & Activate Remote Config
        Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener {
            onRemoteConfigUpdated()
        }
    }

    fun showDialog(
            message: String?,
            title: String = getString(R.string.warning),
            okButton: String = getString(R.string.ok),
            koButton: String = "",
            ko: (() -> Unit)? = null,
            ok: (() -> Unit)? = null
    ) {
        // Texts go in the arguments bundle, while the callbacks are set as fields on the fragment
        // instance.
        ErrorDialogFragment::class.java.newInstance().apply {
            arguments = bundleOf(
                    "MESSAGE_DIALOG_DESCRIPTION" to message,
                    "MESSAGE_DIALOG_TITLE" to title,
                    "MESSAGE_DIALOG_OK_BUTTON" to okButton,
                    "MESSAGE_DIALOG_KO_BUTTON" to koButton
            )
            // Back presses and outside touches cannot dismiss it, so the user must press a button.
            isCancelable = false
            ok?.let { okCallback = it }
            ko?.let { koCallback = it }
        }.show(supportFragmentManager, "Alert Dialog")
    }

    fun showError(errorMessage: String?) {
        showDialog(errorMessage, getString(R.string.error))
    }

    /**
     * Open so subclasses can change the lookup; misses are not cached, so a view that appears
     * later is still found.
     */
    open fun findCachedViewById(id: Int): View? {
        return viewCache[id]
                ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
