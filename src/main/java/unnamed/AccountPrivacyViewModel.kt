/*
 * Pairs a use case that reads account data with one that sets account privacy flags, and exposes
 * each call's result as a live Resource that observers can watch.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jalletec.android.domain.entities.response.get_account_data.GetAccountDataResponse
import com.jalletec.android.domain.entities.response.set_account_privacy_flags.SetAccountPrivacyFlagsResponse

class AccountPrivacyViewModel(
    val getAccountDataUseCase: GetAccountDataUseCase,
    val setAccountPrivacyUseCase: SetAccountPrivacyFlagsUseCase
) : BaseUseCaseViewModel() {
    val accountData = MutableLiveData<Resource<GetAccountDataResponse>>()
    val privacyResult = MutableLiveData<Resource<SetAccountPrivacyFlagsResponse>>()
}
