package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalletec.android.domain.entities.config.AppConfigMessage
import com.jalletec.android.domain.entities.config.AppVersionMessage
import com.jalletec.android.domain.entities.config.NGConfigResponse
import com.jalletec.android.domain.entities.request.EnvironmentServerRequest
import com.jalletec.android.domain.entities.response.VersioningResponse
import com.jalletec.android.my130.service.PushMessagingService
import kotlinx.coroutines.launch

/**
 * The start-up job of the splash: the NG config and its versions, the pending config messages, the
 * environment server; and the stored choices that pick the next screen.
 */
class VersioningViewModel(
    checkVersioningUseCase: CheckVersioningUseCase,
    private val environmentServerUseCase: GetEnvironmentServerUseCase,
    val alreadyAcceptTermsUseCase: AlreadyAcceptTermsConditionUseCase,
    val saveShowTermConditionUseCase: SaveShowTermConditionUseCase,
    val alreadyShowedTutorialUseCase: AlreadyShowedTutorialUseCase,
    val keepLoggedInUseCase: GetKeepLoggedInUseCase,
    private val sharedPrefs: SessionManager,
    private val ngApiRepository: NgApiRepository
) : BaseUseCaseViewModel() {

    /**
     * The NG config the start-up job last read; the splash clears it before each run.
     */
    var versioningResponse: NGConfigResponse? = null

    /**
     * Null means no configs have been loaded, and filterPendingConfigs then goes straight to the
     * environment-server step.
     */
    var appConfigs: List<AppConfigMessage>? = null

    val environmentServerLiveData = MutableLiveData<Resource<Pair<String, Boolean>>>()
    val appVersionLiveData = MutableLiveData<Pair<String, AppVersionMessage>>()
    val appVersionUpdateLiveData = MutableLiveData<Pair<String, AppVersionMessage>>()
    val appConfigLiveData = MutableLiveData<List<AppConfigMessage>>()
    val versioningLiveData = MutableLiveData<Resource<VersioningResponse>>()


    /**
     * Reads the NG config with the push token (the repository stores its flags, content URLs,
     * grants and message ids) and goes on from its versions: a newer mandatory version goes to
     * appVersionLiveData, a newer latest version not offered yet to appVersionUpdateLiveData (both
     * with the installed version); otherwise, and without a config, filterPendingConfigs takes over.
     */
    fun startupJob() {
        PushMessagingService.fetchToken { token ->
            viewModelScope.launch {
                val config = versioningResponse ?: try {
                    (ngApiRepository.getConfig(token) as? ApiResult.Success)?.data
                } catch (e: Exception) {
                    null
                }
                versioningResponse = config
                appConfigs = config?.messages
                val versioning = config?.versioning
                when {
                    versioning != null && isNewer(versioning.mandatory.version) ->
                        appVersionLiveData.value = APP_VERSION to versioning.mandatory.message
                    versioning != null && isNewer(versioning.latest.version) &&
                            !sharedPrefs.isLatestVersionDisplayed(versioning.latest.version) -> {
                        // Offered once a version: the next launches go on without asking again.
                        sharedPrefs.setLatestVersionDisplayed(versioning.latest.version)
                        appVersionUpdateLiveData.value = APP_VERSION to versioning.latest.message
                    }
                    else -> filterPendingConfigs(true)
                }
            }
        }
    }

    /**
     * True when [version] is above the installed one, comparing the dot-separated numbers in turn.
     */
    private fun isNewer(version: String): Boolean {
        val available = version.split(".").map { it.toIntOrNull() ?: 0 }
        val installed = APP_VERSION.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(available.size, installed.size)) {
            val difference = available.getOrElse(i) { 0 } - installed.getOrElse(i) { 0 }
            if (difference != 0) return difference > 0
        }
        return false
    }

    fun requestEnvironmentServer() {
        execute(
            environmentServerUseCase,
            environmentServerLiveData,
            EnvironmentServerRequest(null)
        )
    }

    /**
     * A config is pending when it is scheduled "always" or its uuid is not among the stored grant
     * names. Pending configs are published and true is returned.
     */
    fun filterPendingConfigs(canRequestEnvironmentServer: Boolean): Boolean {
        appConfigs?.let { configs ->
            val grantNames = sharedPrefs.grantNames
            val pending = configs.filter { config ->
                config.scheduling == "always" || grantNames.contains(config.uuid).not()
            }
            if (pending.isNotEmpty()) {
                appConfigLiveData.postValue(pending)
                return true
            }
        }

        // This is reached only when nothing is pending, and then false is returned.
        if (canRequestEnvironmentServer) requestEnvironmentServer()
        return false
    }

    companion object {
        const val APP_VERSION = "3.30.1"
    }
}
