package unnamed

import com.jalletec.android.domain.entities.remote_config.AppGrant
import com.jalletec.android.domain.entities.remote_config.ContentUrls
import com.jalletec.android.domain.entities.remote_config.FeatureFlags
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import com.jalletec.android.domain.entities.response.login.LoginResponse

/**
 * Session state: remote config, grants, the widget's SIM and bundle, login, selected offer and the
 * choices made at the first starts.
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
    fun setLatestVersionDisplayed(version: String)

    val widgetSimBundle: String

    fun setLogoutByAuthFail(flag: Boolean)
    fun setWidgetSim(sim: String)
    fun setWidgetSimBundle(bundle: String)
    fun setSelectedOffer(selectedOffer: OfferEntity)

    val selectedOffer: OfferEntity?
    fun clearLoginData()
    fun setLoginResponse(loginResponse: LoginResponse)
    val loginResponse: LoginResponse
    fun setTutorialShown()
    fun clearSelectedOffer()
    /**
     * Keeps only the stored uuids that are among [items].
     */
    fun setItems(items: ArrayList<String>)
    val isConditionAccepted: Boolean
    fun setKeepLoggedIn()
    val isLogoutByAuthFail: Boolean
    fun isLatestVersionDisplayed(version: String): Boolean
    val isTutorialShown: Boolean
    val isKeepLoggedIn: Boolean
    fun setLanguage(uuid: String)

    val widgetSim: String
    fun setConditionAccepted()
}
