/*
 * Plain holder of three calls and three result holders; nothing here starts a request. The PIN and
 * customer number recoveries are two separate RecoveryUseCase instances, and each live data has no
 * value until a call posts a Resource.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jalletec.android.domain.entities.response.GenericResponse
import com.jalletec.android.domain.entities.response.RecoveryResponse

/**
 * The registration screen's requests: the registration, and the recoveries of the PIN and of the
 * customer number, each with the live data its dialog follows.
 */
class RegistrationViewModel(
    @JvmField val registrationCall: RegistrationUseCase,
    @JvmField val pinRecoveryCall: RecoveryUseCase,
    @JvmField val clientNumberRecoveryCall: RecoveryUseCase
) : BaseUseCaseViewModel() {
    val registrationLiveData = MutableLiveData<Resource<GenericResponse>>()
    val clientNumberLiveData = MutableLiveData<Resource<RecoveryResponse>>()
    val pinLiveData = MutableLiveData<Resource<RecoveryResponse>>()
}
