/*
 * Applies a get-all-offers result to a MyOfferFragment. It hides the offer error, then either
 * fills the fragment's offers view model and publishes one chosen offer, or, when the result holds
 * no offers, shows an error dialog whose OK action is a NavigateHomeNotLoggedAction. The chosen
 * offer is the one matching the prior selection by code, else the first SIM offer, else the first
 * offer.
 */
package unnamed

import androidx.core.os.bundleOf
import com.jalletec.android.domain.entities.response.get_all_offers.GetAllOffersResponse
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum
import com.jalletec.android.my130.R

class OffersResponseHandler(val fragment: MyOfferFragment) :
        ((GetAllOffersResponse) -> Unit) {

    override fun invoke(result: GetAllOffersResponse) {
        fragment.setOfferErrorVisible(false)
        // A missing data or offer map gives an empty list, which leads to the error dialog.
        val offers = result.data?.offer?.values?.toList() ?: emptyList()
        if (offers.isNotEmpty()) {
            fragment.offersViewModel.apply {
                this.offers = offers
                selectedVoucher = result.data?.voucher
                (selectedOffer ?: getLastSelectedOfferUseCase.execute(null)).let { selectedOffer ->
                    this.selectedOffer = offers.find {
                        // The match is case-sensitive; the prior selection is the view model's
                        // current one, or the use case's result when that is null.
                        it.offerCode().equals(selectedOffer?.offerCode(), false)
                    } ?: run {
                        if (offers.isNotEmpty() && offers.any { it.TYPE == TypeEnum.SIM }) {
                            offers.first { it.TYPE == TypeEnum.SIM }
                        } else {
                            // Keeps only the first VOICE entry, so VOICE [v1, v2] becomes [v1]; an
                            // offer with no VOICE or a null first entry is used unchanged.
                            offers.first().run {
                                if (VOICE?.getOrNull(0) != null) {
                                    copy(VOICE = listOf(VOICE!![0]))
                                } else this
                            }
                        }
                    }
                    selectedOfferResult.value = this.selectedOffer
                }
            }
        } else {
            val dialog = ErrorDialogFragment::class.java.newInstance().apply {
                arguments = bundleOf("MESSAGE_DIALOG_DESCRIPTION" to fragment.getString(R.string.empty_list_offer))
            }
            dialog.okCallback = NavigateHomeNotLoggedAction(fragment)
            dialog.show(fragment.fragmentManager!!, "Error Dialog")
        }
    }
}
