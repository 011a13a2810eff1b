/*
 * parentalControlResult starts empty. The fragment observes it, and reads userRepository's content
 * URLs directly.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jalletec.android.domain.entities.response.get_parental.GetParentalResponse

/**
 * Parental control: the page that activates it, worked out from the content URLs that
 * [userRepository] keeps from the remote config.
 */
class ParentalControlViewModel(
    val parentalControlUseCase: GetParentalControlUseCase,
    val userRepository: SessionManager
) : BaseUseCaseViewModel() {

    val parentalControlResult = MutableLiveData<Resource<GetParentalResponse>>()
}
