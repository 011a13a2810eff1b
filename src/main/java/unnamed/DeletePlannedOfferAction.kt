package unnamed

import android.widget.Toast
import com.jalletec.android.domain.entities.request.MyopenDeletePlannedRequest
import com.jalletec.android.my130.R
import kotlin.jvm.internal.Lambda

/**
 * Callback taking productSeq and targetProfileId that sends a delete-planned request through the
 * voucher view model.
 */
class DeletePlannedOfferAction(owner: MyOfferFragment) : Lambda<Unit>(2), Function2<String, String, Unit> {
    @JvmField
    val owner: MyOfferFragment = owner

    private fun deletePlanned(productSeq: String, targetProfileId: String) {
        // With ANONYMIZE set, only a toast is shown and no request is sent.
        if (BuildConfig.ANONYMIZE) {
            Toast.makeText(this.owner.requireContext(), R.string.function_disabled, Toast.LENGTH_SHORT).show()
        } else {
            val globalVar: MyOfferFragment = owner
            val indexName: ServicesViewModel = globalVar.servicesViewModel
            val xWrapper = globalVar.offersViewModel.loginResponse
            val offerWrapper = globalVar.offersViewModel.selectedOffer
            // A null offer entity gives the text "null" here, not an empty string.
            val profileId = offerWrapper?.attr_Numeroditelefono.toString()
            // Without authentication, nothing is sent and no feedback is shown.
            xWrapper.authentication?.let {
                indexName.execute(
                    indexName.myopenDeletePlannedUseCase,
                    indexName.myopenDeletePlanned,
                    MyopenDeletePlannedRequest(it.id, it.cust, xWrapper.userMail, profileId, productSeq, targetProfileId)
                )
            }
        }
    }

    override fun invoke(productSeq: String, targetProfileId: String) {
        deletePlanned(productSeq, targetProfileId)
    }
}
