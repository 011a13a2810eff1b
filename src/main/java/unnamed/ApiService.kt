/*
 * Every call except getInvoicePdf is a plain non-suspending function that returns its reply
 * entity, so it holds the calling thread until that reply is read. Requests and replies are the
 * domain's entities, and several calls share GenericResponse. Only getDealers and
 * checkEnvironmentServer declare a checked exception. For the other calls, Java callers get no
 * compile-time prompt, though failures can still be thrown unchecked.
 */
package unnamed

import com.jalletec.android.domain.entities.DownloadProgressItem
import com.jalletec.android.domain.entities.RecoveryType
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
import com.jalletec.android.domain.entities.response.dealers.AddressItem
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
 * The self-care web services: one call each, answered with the entity its reply is read into.
 * [ApiClient] implements it over HTTP.
 */
interface ApiService {
    /**
     * A read-only property with no request behind it; implementations may compute it on each read.
     */
    val appVersion: String

    /**
     * Returns the LoginResponse directly, with no wrapper such as ApiResult around it.
     */
    fun login(loginRequest: LoginRequest): LoginResponse

    /**
     * The only call with a second argument: the RecoveryType travels beside RecoveryRequest rather
     * than inside it, so one request type serves every recovery type.
     */
    fun recoverAccount(recoveryRequest: RecoveryRequest, type: RecoveryType): RecoveryResponse

    fun changePassword(changePasswordRequest: ChangePasswordRequest): ChangePasswordResponse

    /**
     * Answered by the shared GenericResponse, like insertToken and deleteToken, rather than by a
     * registration-specific entity.
     */
    fun register(registrationRequest: RegistrationRequest): GenericResponse

    /**
     * DeleteAccountResponse sits in the same entity package as SetAccountInfoResponse.
     */
    fun deleteAccount(deleteAccountRequest: DeleteAccountRequest): DeleteAccountResponse

    fun setAccountInfo(request: SetAccountInfoRequest): SetAccountInfoResponse

    fun setAccountPrivacyFlags(request: SetAccountPrivacyFlagsRequest): SetAccountPrivacyFlagsResponse

    /**
     * insertToken and deleteToken take and return the same types, so only the method chosen tells
     * the two operations apart.
     */
    fun insertToken(notificationRequest: PushRequest): GenericResponse

    fun deleteToken(notificationRequest: PushRequest): GenericResponse

    /**
     * Takes GenericRequestMsisdn, the same request type as getSimCredit.
     */
    fun getAccountData(request: GenericRequestMsisdn): GetAccountDataResponse

    /**
     * getSimOptions and getSimOptionsPostpaid share their request and reply types; the method
     * chosen is all that separates them.
     */
    fun getSimOptions(request: GetSimOptionsRequest): GetSimOptionsResponse

    fun getSimOptionsPostpaid(request: GetSimOptionsRequest): GetSimOptionsResponse

    fun getSimParams(request: GetSIMParamsRequest): GetSIMParamsResponse

    fun getSimCredit(request: GenericRequestMsisdn): GetSIMCreditResponse

    fun getSimTraffic(request: GetSIMTrafficRequest): GetSIMTrafficResponse

    fun getIpTraffic(request: GetIpTrafficRequest): GetIpTrafficResponse

    /**
     * Declares NetworkOperationException, so Java callers must catch or declare it; Kotlin callers
     * get no such check.
     */
    @Throws(NetworkOperationException::class)
    fun getDealers(request: GetDealersRequest): GetDealersResponse

    fun getUsageVoice(voiceRequest: GetUsageVoiceRequest): GetUsageVoiceResponse

    fun renewVoucher(voucherRequest: RenewVoucherRequest): RenewVoucherResponse

    fun createSatispayCharge(request: SatispayRequest): SatispayResponse

    fun getSatispayChargeStatus(chargeStatusRequest: SatispayChargeStatusRequest): SatispayChargeStatusResponse

    fun getTtmTickets(request: GetTtmTicketsRequest): GetTtmTicketsResponse

    fun getTtmMessages(request: GetTtmMessagesRequest): GetTtmMessagesResponse

    fun getPaymentInfo(request: GetPaymentInfoRequest): GetPaymentInfoResponse

    /**
     * Takes a raw String instead of a request entity, so nothing in the signature fixes its
     * format.
     */
    fun callWebKitInvoker(params: String): GenericWebViewResponse

    /**
     * Takes no argument, unlike the entity-based calls above.
     */
    fun getVersioning(): VersioningResponse

    /**
     * Returns the list reply; the PDF itself comes through getInvoicePdf.
     */
    fun getInvoiceList(invoiceRequest: GetInvoiceListRequest): GetInvoiceListResponse

    /**
     * Returns a plain String with no request. getRechargeTemplateUrl, getTemplateUrl and
     * getMobileContentUrl have the same shape.
     */
    fun getInvoiceUrl(): String

    /**
     * The only call returning an Observable. DownloadProgressItem values arrive over time instead
     * of as one reply, so the caller subscribes rather than waiting for a return value.
     */
    fun getInvoicePdf(invoicePdfRequest: GetInvoicePdfRequest): Observable<DownloadProgressItem>

    fun getRechargeTemplateUrl(): String

    fun getTemplateUrl(): String

    fun getAllOffers(request: GetAllOffersRequest): GetAllOffersResponse

    /**
     * Returns a Pair instead of a reply entity, read by position as String and Boolean. Like
     * getDealers, it declares NetworkOperationException.
     */
    @Throws(NetworkOperationException::class)
    fun checkEnvironmentServer(request: EnvironmentServerRequest): Pair<String, Boolean>

    fun getMobileContentUrl(): String

    fun deletePlannedMyopen(request: MyopenDeletePlannedRequest): MyopenDeletePlannedResponse
}
