/*
 * Two-argument callback that asks the owning offer fragment's services view model to delete a
 * planned product. When the build anonymizes data, it only shows a toast saying the function is
 * disabled.
 */
package unnamed

import android.widget.Toast
import com.jalletec.android.domain.entities.request.MyopenDeletePlannedRequest
import com.jalletec.android.my130.R
import kotlin.jvm.internal.Lambda

class DeletePlannedOfferAction(owner: MyOfferFragment) : Lambda<Unit>(2), Function2<String, String, Unit> {
    @JvmField
    val owner: MyOfferFragment = owner

    private fun deletePlanned(productSeq: String, targetProfileId: String) {
        if (BuildConfig.ANONYMIZE) {
            Toast.makeText(this.owner.requireContext(), R.string.function_disabled, Toast.LENGTH_SHORT).show()
        } else {
            val voucherViewModel: ServicesViewModel = owner.servicesViewModel
            val loginResponse = owner.offersViewModel.loginResponse
            val selectedOffer = owner.offersViewModel.selectedOffer
            // With no selected offer this becomes the string "null", which is still sent in the
            // request.
            val profileId = selectedOffer?.attr_Numeroditelefono.toString()
            // Without an authentication block in the login response nothing is executed and no
            // feedback is given.
            loginResponse.authentication?.let {
                voucherViewModel.execute(
                    voucherViewModel.myopenDeletePlannedUseCase,
                    voucherViewModel.myopenDeletePlanned,
                    MyopenDeletePlannedRequest(it.id, it.cust, loginResponse.userMail, profileId, productSeq, targetProfileId)
                )
            }
        }
    }

    override fun invoke(productSeq: String, targetProfileId: String) {
        deletePlanned(productSeq, targetProfileId)
    }
}
