package unnamed

import com.jalletec.android.domain.entities.remote_config.AppGrant
import com.jalletec.android.domain.entities.remote_config.ContentUrls
import com.jalletec.android.domain.entities.remote_config.FeatureFlags
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import com.jalletec.android.domain.entities.response.login.LoginResponse

/**
 * Session state: remote config, grants, auth token, login, selected offer and language.
 */
interface SessionManager {
    /**
     * Getters return null where nothing usable is stored: no content URLs and no selected offer.
     */
    fun setContentUrls(contentUrls: ContentUrls)
    val contentUrls: ContentUrls?
    fun setFeatureFlags(featureFlags: FeatureFlags)
    fun setAppGrants(appGrants: List<AppGrant>)
    val grantNames: List<String>
    fun setAuthToken(token: String)

    val authToken: String

    fun setBooleanFlag(flag: Boolean)
    fun setEmail(email: String)
    fun setUserId(email: String)
    fun setSelectedOffer(selectedOffer: OfferEntity)

    val selectedOffer: OfferEntity?
    fun clearOffer()
    fun setLoginResponse(loginResponse: LoginResponse)
    val loginResponse: LoginResponse
    fun clearSession()
    fun resetSettings()
    /**
     * Keeps only the stored uuids that are among [items].
     */
    fun setItems(items: ArrayList<String>)
    val isLoggedIn: Boolean
    fun clearUserData()
    val isSubscribed: Boolean
    fun isEnabledFor(featureFlag: String): Boolean
    val isOnboarded: Boolean
    val isLoginCached: Boolean
    fun setLanguage(language: String)

    val language: String
    fun resetLanguage()
}
