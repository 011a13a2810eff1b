/*
 * Holds the two account use cases and one LiveData per call, each meant to carry a Resource with
 * the fetched account data or the account-info update response; nothing in this class posts to
 * them.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import com.jalletec.android.domain.entities.response.get_account_data.GetAccountDataResponse
import com.jalletec.android.domain.entities.response.setaccountinfo.SetAccountInfoResponse

class AccountViewModel(
    val getAccountDataUseCase: GetAccountDataUseCase,
    val setAccountInfoUseCase: SetAccountInfoUseCase,
) : BaseUseCaseViewModel() {
    val accountDataState: MutableLiveData<Resource<GetAccountDataResponse>> =
        MutableLiveData<Resource<GetAccountDataResponse>>()
    val setAccountInfoState: MutableLiveData<Resource<SetAccountInfoResponse>> =
        MutableLiveData<Resource<SetAccountInfoResponse>>()
}
