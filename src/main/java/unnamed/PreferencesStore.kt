/*
 * Persists session, onboarding and remote-config values in one SharedPreferences as the
 * SessionManager implementation. Primitive values go through the private set and get operators at
 * the bottom, and each set is its own edit. LoginResponse and OfferEntity are stored as kotlinx
 * JSON strings, while feature flags, content URLs and grants go through Gson. The keep-logged-in
 * flag decides whether offers are stored, and clearLoginData drops the login keys in one edit. One
 * string-set key is read and written by setLanguage, grantNames and setItems.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.serialization.json.Json
import com.jalletec.android.domain.entities.remote_config.AppGrant
import com.jalletec.android.domain.entities.remote_config.ContentUrls
import com.jalletec.android.domain.entities.remote_config.FeatureFlags
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import com.jalletec.android.domain.entities.response.login.LoginResponse

class PreferencesStore(private val sharedPrefs: SharedPreferences) : SessionManager {

    override fun setWidgetSimBundle(value: String) {
        sharedPrefs[WIDGET_SIM_BUNDLE] = value
    }

    override fun setWidgetSim(number: String) {
        sharedPrefs[WIDGET_SIM] = number
    }

    override fun setLatestVersionDisplayed(version: String) {
        sharedPrefs[NG_CONFIG_APP_LATEST_VERSION] = version
    }

    /**
     * Empty string when no bundle has been stored.
     */
    override val widgetSimBundle: String get() {
        return sharedPrefs[WIDGET_SIM_BUNDLE, ""]
    }

    override fun isLatestVersionDisplayed(version: String): Boolean {
        // Compares against "" when nothing is stored, so an empty version returns true before any
        // setLatestVersionDisplayed call.
        return version == sharedPrefs.getString(NG_CONFIG_APP_LATEST_VERSION, "")
    }

    override fun setLogoutByAuthFail(flag: Boolean) {
        sharedPrefs[LOGOUT_BY_AUTH_FAIL] = flag
    }

    override val isLogoutByAuthFail: Boolean get() {
        return sharedPrefs[LOGOUT_BY_AUTH_FAIL, false]
    }

    override val isConditionAccepted: Boolean get() {
        return sharedPrefs[ACCEPT_CONDITION, false]
    }

    override fun setLoginResponse(loginResponse: LoginResponse) {
        sharedPrefs[LOGIN_RESPONSE] = Json.encodeToString(LoginResponse.serializer(), loginResponse)
    }

    /**
     * A missing entry gives LoginResponse(0) rather than null, and stored text that doesn't parse
     * makes decodeFromString throw.
     */
    override val loginResponse: LoginResponse get() {
        val loginResponseJson = sharedPrefs[LOGIN_RESPONSE, ""]
        return if (loginResponseJson.isNotEmpty()) {
            Json.decodeFromString(LoginResponse.serializer(), loginResponseJson)
        } else {
            LoginResponse(0)
        }
    }

    override fun setSelectedOffer(offer: OfferEntity) {
        // The offer is dropped without a write unless isKeepLoggedIn is true.
        if (isKeepLoggedIn) {
            sharedPrefs[SELECTED_OFFER] = Json.encodeToString(OfferEntity.serializer(), offer)
        }
    }

    /**
     * Null when no offer JSON is stored, for example after clearLoginData or clearSelectedOffer.
     */
    override val selectedOffer: OfferEntity? get() {
        val selectedOfferJson = sharedPrefs[SELECTED_OFFER, ""]
        return if (selectedOfferJson.isNotEmpty()) {
            val selectedOffer = sharedPrefs[SELECTED_OFFER, ""]
            Json.decodeFromString(OfferEntity.serializer(), selectedOffer)
        } else {
            null
        }
    }

    override val isKeepLoggedIn: Boolean get() {
        return sharedPrefs[KEEP_LOGGED_IN, false]
    }

    /**
     * Only ever writes true; the flag reads false again only after clearLoginData removes it.
     */
    override fun setKeepLoggedIn() {
        sharedPrefs[KEEP_LOGGED_IN] = true
    }

    /**
     * One batched edit removes the five login-related keys, while the tutorial,
     * accepted-condition, logout-by-auth-fail, latest-version, remote-config and string-set
     * entries survive.
     */
    override fun clearLoginData() {
        sharedPrefs.edit()
            .remove(KEEP_LOGGED_IN)
            .remove(LOGIN_RESPONSE)
            .remove(WIDGET_SIM_BUNDLE)
            .remove(WIDGET_SIM)
            .remove(SELECTED_OFFER)
            .apply()
    }

    override fun setTutorialShown() {
        sharedPrefs[SHOW_TUTORIAL] = true
    }

    override fun setLanguage(lang: String) {
        // Copied into a mutable set because the set that getStringSet returns must not be modified
        // in place.
        val currentLanguages =
            sharedPrefs.getStringSet(NG_CONFIG_APP_MESSAGE_READ_LANG_SET, emptySet())?.toMutableSet()

        currentLanguages?.let { set ->
            val shouldApply = set.add(lang)
            if (shouldApply) {
                sharedPrefs.edit()
                    .putStringSet(NG_CONFIG_APP_MESSAGE_READ_LANG_SET, set)
                    .apply()
            }
        }
    }

    override val widgetSim: String get() {
        return sharedPrefs[WIDGET_SIM, ""]
    }

    override fun setFeatureFlags(flags: FeatureFlags) {
        // A new GsonProvider is built on each call, and the JSON replaces any earlier flags.
        val json = GsonProvider().gson().toJson(flags, FeatureFlags::class.java)
        sharedPrefs[FEATURE_FLAGS] = json
    }

    override fun setContentUrls(urls: ContentUrls) {
        val json = GsonProvider().gson().toJson(urls, ContentUrls::class.java)
        sharedPrefs[CONTENT_URLS] = json
    }

    override val contentUrls: ContentUrls? get() {
        // An absent key reads as "", for which Gson returns null; malformed JSON is caught, its
        // stack trace printed, and null returned.
        val urlsJson = sharedPrefs.getString(CONTENT_URLS, "")
        val gson = GsonProvider().gson()
        return try {
            // The TypeToken subclass supplies the ContentUrls Type that fromJson needs.
            val type = ContentUrlsTypeToken().type
            gson.fromJson<ContentUrls>(urlsJson, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun setAppGrants(grants: List<AppGrant>) {
        // Written as one JSON string that replaces any earlier grant list.
        val json = GsonProvider().gson().toJson(grants)
        sharedPrefs[GRANTS_LIST] = json
    }

    override val grantNames: List<String> get() {
        // Returns the shared string set as a list with no defined order, or an empty list when
        // nothing is stored.
        return sharedPrefs
            .getStringSet(NG_CONFIG_APP_MESSAGE_READ_LANG_SET, emptySet())?.toList() ?: emptyList()
    }

    override fun setItems(uuids: ArrayList<String>) {
        val currentUuids =
            sharedPrefs.getStringSet(NG_CONFIG_APP_MESSAGE_READ_LANG_SET, emptySet())
        if (currentUuids != null) {
            // Keeps only stored entries that also appear in uuids and writes them back: stored
            // {a,b,c} with uuids [b,d] leaves {b}, and no overlap stores an empty set.
            val eventsToRemove = mutableListOf<String>()
            currentUuids.forEach {
                if (uuids.contains(it)) {
                    eventsToRemove.add(it)
                }
            }
            // toSet builds a new set, so the one returned by getStringSet is never changed in
            // place.
            eventsToRemove.toSet().apply {
                sharedPrefs.edit().putStringSet(NG_CONFIG_APP_MESSAGE_READ_LANG_SET, this)
                    .apply()
            }
        }
    }

    override fun setConditionAccepted() {
        sharedPrefs[ACCEPT_CONDITION] = true
    }

    override val isTutorialShown: Boolean get() {
        return sharedPrefs[SHOW_TUTORIAL, false]
    }

    override fun clearSelectedOffer() {
        sharedPrefs.edit {
            remove(SELECTED_OFFER)
        }
    }

    /**
     * Stored data is found only by these exact strings, so changing a value makes entries already
     * saved under it unreachable.
     */
    companion object {
        // AppPreferences Keys
        private const val WIDGET_SIM_BUNDLE = "WIDGET_SIM_BUNDLE"
        private const val WIDGET_SIM = "WIDGET_SIM"
        private const val SELECTED_OFFER = "SELECTED_OFFER"
        private const val LOGIN_RESPONSE = "LOGIN_RESPONSE"
        private const val KEEP_LOGGED_IN = "KEEP_LOGGED_IN"
        private const val NG_CONFIG_APP_LATEST_VERSION = "ng_latest_app_version_displayed"
        private const val LOGOUT_BY_AUTH_FAIL = "LOGOUT_BY_AUTH_FAIL"
        private const val ACCEPT_CONDITION = "ACCEPT_CONDITION"
        private const val SHOW_TUTORIAL = "SHOW_TUTORIAL"

        // RemoteConfig Keys
        private const val FEATURE_FLAGS = "ng_config_feature_flags"
        private const val CONTENT_URLS = "ng_config_content_urlst"
        private const val GRANTS_LIST = "ng_config_app_grants"
        private const val NG_CONFIG_APP_MESSAGE_READ_LANG_SET = "ng_config_messages_read_uuid_set"
    }
}

/**
 * Stores [value] under [key], as the preference type that fits the value.
 */
private operator fun SharedPreferences.set(key: String, value: Any) {
    // The androidx edit block applies asynchronously by default, so each assignment is a separate
    // apply; a value outside the five listed types throws inside the block, before apply runs, so
    // nothing is written.
    edit {
        when (value) {
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            else -> throw UnsupportedOperationException("Unsupported preference type: ${value.javaClass}")
        }
    }
}

/**
 * Reads the value under [key], or [defaultValue] when none is stored.
 */
private inline operator fun <reified T : Any> SharedPreferences.get(key: String, defaultValue: T): T =
    when (defaultValue) {
        is String -> getString(key, defaultValue) as T
        is Boolean -> getBoolean(key, defaultValue) as T
        is Int -> getInt(key, defaultValue) as T
        is Long -> getLong(key, defaultValue) as T
        is Float -> getFloat(key, defaultValue) as T
        else -> throw UnsupportedOperationException("Unsupported preference type: ${defaultValue.javaClass}")
    }
