package unnamed

import com.jalletec.android.domain.entities.config.AppConfigMessage
import com.jalletec.android.domain.entities.config.AppVersionMessage
import com.jalletec.android.domain.entities.request.EnvironmentServerRequest
import com.jalletec.android.domain.entities.response.VersioningResponse

class VersioningViewModel(
    checkVersioningUseCase: CheckVersioningUseCase,
    private val environmentServerUseCase: GetEnvironmentServerUseCase,
    private val alreadyAcceptTermsConditionUseCase: AlreadyAcceptTermsConditionUseCase,
    private val saveShowTermConditionUseCase: SaveShowTermConditionUseCase,
    private val alreadyShowedTutorialUseCase: SharedPrefsValueProvider,
    private val getKeepLoggedInUseCase: GetKeepLoggedInUseCase,
    private val sharedPrefs: SessionManager,
    private val ngApiRepository: NgApiRepository
) : BaseUseCaseViewModel() {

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
            val grantNames = sharedPrefs.getGrantNames()
            val pending = configs.filter { config ->
                config.scheduling == "always" || grantNames.contains(config.uuid).not()
            }
            if (pending.isNotEmpty()) {
                appConfigLiveData.j(pending)
                return true
            }
        }

        // This is reached only when nothing is pending, and then false is returned.
        if (canRequestEnvironmentServer) requestEnvironmentServer()
        return false
    }
}
