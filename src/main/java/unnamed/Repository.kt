/*
 * Contract between the use cases and the data source. Each method takes one request object, or
 * none, and returns its parsed response directly, so the caller's thread waits until the answer
 * arrives; only getInvoicePdf answers with an Observable instead. Kotlin has no checked
 * exceptions, so only the two methods marked @Throws make Java callers catch
 * NetworkOperationException, while any method can still throw unchecked exceptions.
 */
package unnamed

import com.jalletec.android.domain.entities.DownloadProgressItem
import com.jalletec.android.domain.entities.request.ChangePasswordRequest
import com.jalletec.android.domain.entities.request.DeleteAccountRequest
import com.jalletec.android.domain.entities.request.EnvironmentServerRequest
import com.jalletec.android.domain.entities.request.GenericRequestMsisdn
import com.jalletec.android.domain.entities.request.GetAllOffersRequest
import com.jalletec.android.domain.entities.request.GetDealersRequest
import com.jalletec.android.domain.entities.request.GetInvoiceListRequest
import com.jalletec.android.domain.entities.request.GetInvoicePdfRequest
import com.jalletec.android.domain.entities.request.GetIpTrafficRequest
import com.jalletec.android.domain.entities.request.GetPaymentInfoRequest
import com.jalletec.android.domain.entities.request.GetSIMParamsRequest
import com.jalletec.android.domain.entities.request.GetSIMTrafficRequest
import com.jalletec.android.domain.entities.request.GetSimOptionsRequest
import com.jalletec.android.domain.entities.request.GetTtmMessagesRequest
import com.jalletec.android.domain.entities.request.GetTtmTicketsRequest
import com.jalletec.android.domain.entities.request.GetUsageVoiceRequest
import com.jalletec.android.domain.entities.request.LoginRequest
import com.jalletec.android.domain.entities.request.MyopenDeletePlannedRequest
import com.jalletec.android.domain.entities.request.PushRequest
import com.jalletec.android.domain.entities.request.RecoveryRequest
import com.jalletec.android.domain.entities.request.RegistrationRequest
import com.jalletec.android.domain.entities.request.RenewVoucherRequest
import com.jalletec.android.domain.entities.request.SatispayChargeStatusRequest
import com.jalletec.android.domain.entities.request.SatispayRequest
import com.jalletec.android.domain.entities.request.SetAccountInfoRequest
import com.jalletec.android.domain.entities.request.SetAccountPrivacyFlagsRequest
import com.jalletec.android.domain.entities.response.ChangePasswordResponse
import com.jalletec.android.domain.entities.response.GenericResponse
import com.jalletec.android.domain.entities.response.GetSIMCreditResponse
import com.jalletec.android.domain.entities.response.RecoveryResponse
import com.jalletec.android.domain.entities.response.VersioningResponse
import com.jalletec.android.domain.entities.response.apn_mms.GetSIMParamsResponse
import com.jalletec.android.domain.entities.response.dealers.GetDealersResponse
import com.jalletec.android.domain.entities.response.generic_webview.GenericWebViewResponse
import com.jalletec.android.domain.entities.response.get_account_data.GetAccountDataResponse
import com.jalletec.android.domain.entities.response.get_all_offers.GetAllOffersResponse
import com.jalletec.android.domain.entities.response.get_invoice_list.GetInvoiceListResponse
import com.jalletec.android.domain.entities.response.get_postpaid_traffic.GetIpTrafficResponse
import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResponse
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsResponse
import com.jalletec.android.domain.entities.response.get_ttm_messages.GetTtmMessagesResponse
import com.jalletec.android.domain.entities.response.get_ttm_tickets.GetTtmTicketsResponse
import com.jalletec.android.domain.entities.response.get_usage_voice.GetUsageVoiceResponse
import com.jalletec.android.domain.entities.response.login.LoginResponse
import com.jalletec.android.domain.entities.response.myopen_delete_planned.MyopenDeletePlannedResponse
import com.jalletec.android.domain.entities.response.recharge.GetPaymentInfoResponse
import com.jalletec.android.domain.entities.response.renew_voucher.RenewVoucherResponse
import com.jalletec.android.domain.entities.response.satispay.SatispayResponse
import com.jalletec.android.domain.entities.response.satispay_charge_id_status.SatispayChargeStatusResponse
import com.jalletec.android.domain.entities.response.set_account_privacy_flags.SetAccountPrivacyFlagsResponse
import com.jalletec.android.domain.entities.response.setaccountinfo.DeleteAccountResponse
import com.jalletec.android.domain.entities.response.setaccountinfo.SetAccountInfoResponse
import com.jalletec.android.domain.exception.NetworkOperationException

/**
 * The self-care data the use cases ask for, one call each. [RepositoryDelegate] answers it from an
 * [ApiService].
 */
interface Repository {
    fun changePassword(request: ChangePasswordRequest): ChangePasswordResponse

    /**
     * Takes the same line-number wrapper as getSimCredit; only the response type tells the two
     * apart.
     */
    fun getAccountData(msisdn: GenericRequestMsisdn): GetAccountDataResponse

    fun satispay(request: SatispayRequest): SatispayResponse

    fun getSimTraffic(request: GetSIMTrafficRequest): GetSIMTrafficResponse

    /**
     * The answer is a bare Pair of a String and a Boolean, not a response entity like the other
     * calls return.
     */
    @Throws(NetworkOperationException::class)
    fun environmentServer(request: EnvironmentServerRequest): Pair<String, Boolean>

    /**
     * recoverPin, recoverPassword and recoverCustomerNumber share RecoveryRequest and
     * RecoveryResponse, so a request built for one is accepted by the others, and the method alone
     * picks what is recovered.
     */
    fun recoverPin(request: RecoveryRequest): RecoveryResponse

    /**
     * Takes no request, like getAppVersion, but answers with a VersioningResponse where
     * getAppVersion answers a bare String.
     */
    fun getVersioning(): VersioningResponse

    fun setAccountInfo(request: SetAccountInfoRequest): SetAccountInfoResponse

    fun recoverPassword(request: RecoveryRequest): RecoveryResponse

    fun recoverCustomerNumber(request: RecoveryRequest): RecoveryResponse

    fun getAllOffers(request: GetAllOffersRequest): GetAllOffersResponse

    /**
     * push and pushNotify take the same PushRequest and both answer GenericResponse, so only the
     * method picks the operation.
     */
    fun push(request: PushRequest): GenericResponse

    fun deleteAccount(request: DeleteAccountRequest): DeleteAccountResponse

    @Throws(NetworkOperationException::class)
    fun getDealers(request: GetDealersRequest): GetDealersResponse

    fun login(request: LoginRequest): LoginResponse

    fun getInvoiceList(request: GetInvoiceListRequest): GetInvoiceListResponse

    fun getUsageVoice(request: GetUsageVoiceRequest): GetUsageVoiceResponse

    fun renewVoucher(request: RenewVoucherRequest): RenewVoucherResponse

    /**
     * The only method that answers with an Observable: the PDF download reports
     * DownloadProgressItem values over time instead of one response.
     */
    fun getInvoicePdf(request: GetInvoicePdfRequest): Observable<DownloadProgressItem>

    fun getTtmTickets(request: GetTtmTicketsRequest): GetTtmTicketsResponse

    fun getSimParams(request: GetSIMParamsRequest): GetSIMParamsResponse

    fun deleteMyopenPlanned(request: MyopenDeletePlannedRequest): MyopenDeletePlannedResponse

    fun getTtmMessages(request: GetTtmMessagesRequest): GetTtmMessagesResponse

    fun getPaymentInfo(request: GetPaymentInfoRequest): GetPaymentInfoResponse

    fun getSimOptions(request: GetSimOptionsRequest): GetSimOptionsResponse

    fun pushNotify(request: PushRequest): GenericResponse

    /**
     * Answers GenericResponse, the result type RegistrationUseCase declares for its observable.
     */
    fun register(request: RegistrationRequest): GenericResponse

    /**
     * Same request and response types as getSimOptions; nothing in the types separates the two
     * calls.
     */
    fun getSimOptionsDetails(request: GetSimOptionsRequest): GetSimOptionsResponse

    fun getIpTraffic(request: GetIpTrafficRequest): GetIpTrafficResponse

    fun getAppVersion(): String

    fun postSatispayChargeStatus(request: SatispayChargeStatusRequest): SatispayChargeStatusResponse

    fun getSimCredit(msisdn: GenericRequestMsisdn): GetSIMCreditResponse

    fun setAccountPrivacyFlags(request: SetAccountPrivacyFlagsRequest): SetAccountPrivacyFlagsResponse

    /**
     * Takes a URL string instead of a request entity, unlike every other call that has input.
     */
    fun getWebView(url: String): GenericWebViewResponse
}
