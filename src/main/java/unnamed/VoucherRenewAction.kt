/*
 * Starts a voucher renewal for MyOfferFragment, passing a RenewVoucherRequest built from
 * offersViewModel's selected voucher and login data to servicesViewModel.execute.
 */
package unnamed

import com.jalletec.android.domain.entities.request.RenewVoucherRequest

class VoucherRenewAction(val owner: MyOfferFragment) : Function0<Unit> {
    override fun invoke() {
        with(owner.offersViewModel) {
            // Nothing is sent when no voucher is selected, its assetId is null, or authentication
            // is missing.
            val assetId = selectedVoucher?.assetId ?: return
            loginResponse.authentication?.let { authentication ->
                with(owner.servicesViewModel) {
                    execute(
                        renewVoucherUseCase,
                        renewVoucher,
                        RenewVoucherRequest(
                            authentication.id,
                            authentication.cust,
                            loginResponse.userMail,
                            assetId
                        )
                    )
                }
            }
        }
    }
}
