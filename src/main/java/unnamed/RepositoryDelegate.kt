/*
 * Implements Repository by forwarding each call to the ApiService held in dataStore and returning
 * its result unchanged, so response entities, and any exception thrown, come straight from that
 * service. No method adds caching, retries or mapping; the only choice made here is which
 * ApiService method, or which RecoveryType, a call reaches. Several Repository method names differ
 * from the ApiService calls they reach, so the pairing in each method is what must be kept when
 * renaming either side.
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
 * sharedPrefs is stored as a property, but no method in this class reads it; every result comes
 * through dataStore.
 */
class RepositoryDelegate (val sharedPrefs: SessionManager, val dataStore: ApiService):Repository{
   override fun changePassword(request: ChangePasswordRequest): ChangePasswordResponse {
       return dataStore.changePassword(request)
   }

    override fun getAccountData(msisdn: GenericRequestMsisdn): GetAccountDataResponse {
        return dataStore.getAccountData(msisdn)
    }

    /**
     * Maps to dataStore.createSatispayCharge, a name that says it creates a charge; the Repository
     * name satispay does not say so.
     */
    override fun satispay(request: SatispayRequest): SatispayResponse {
        return dataStore.createSatispayCharge(request)
    }

    override fun getSimTraffic(request: GetSIMTrafficRequest): GetSIMTrafficResponse {
        return dataStore.getSimTraffic(request)
    }

    @Throws(NetworkOperationException::class)
    override fun environmentServer(request: EnvironmentServerRequest): Pair<String, Boolean> {
        return dataStore.checkEnvironmentServer(request)
    }

    /**
     * The three recover methods share one dataStore.recoverAccount call and differ only in the
     * RecoveryType passed. Keep each constant paired with its method name, because swapping one
     * compiles fine but requests the wrong recovery.
     */
    override fun recoverPin(request: RecoveryRequest): RecoveryResponse {
        return dataStore.recoverAccount(request, RecoveryType.PIN)
    }

    /**
     * Takes no arguments and returns whatever dataStore.getVersioning gives.
     */
    override fun getVersioning(): VersioningResponse {
        return dataStore.getVersioning()
    }

    override fun setAccountInfo(request: SetAccountInfoRequest): SetAccountInfoResponse {
        return dataStore.setAccountInfo(request)
    }

    override fun recoverPassword(request: RecoveryRequest): RecoveryResponse{
        return dataStore.recoverAccount(request, RecoveryType.PASSWORD)
    }

    override fun recoverCustomerNumber(request: RecoveryRequest): RecoveryResponse {
        return dataStore.recoverAccount(request, RecoveryType.CUSTOMER_NUMBER)
    }

    override fun getAllOffers(request: GetAllOffersRequest): GetAllOffersResponse {
        return dataStore.getAllOffers(request)
    }

    /**
     * push sends its PushRequest to dataStore.insertToken, while pushNotify sends the same request
     * type to dataStore.deleteToken, so the two must not be swapped by matching on types alone.
     */
    override fun push(request: PushRequest): GenericResponse {
        return dataStore.insertToken(request)
    }

    override fun deleteAccount(request: DeleteAccountRequest): DeleteAccountResponse {
        return dataStore.deleteAccount(request)
    }

    @Throws(NetworkOperationException::class)
    override fun getDealers(request: GetDealersRequest): GetDealersResponse {
        return dataStore.getDealers(request)
    }

    override fun login(request: LoginRequest): LoginResponse {
     return dataStore.login(request)
    }

    override fun getInvoiceList(request: GetInvoiceListRequest): GetInvoiceListResponse {
       return dataStore.getInvoiceList(request)
    }

    override fun getUsageVoice(request: GetUsageVoiceRequest): GetUsageVoiceResponse {
        return dataStore.getUsageVoice(request)
    }

    override fun renewVoucher(request: RenewVoucherRequest): RenewVoucherResponse {
      return dataStore.renewVoucher(request)
    }

    /**
     * Returns the download's Observable rather than a response entity, passed straight through from
     * dataStore.
     */
    override fun getInvoicePdf(request: GetInvoicePdfRequest): Observable<DownloadProgressItem> {
        return dataStore.getInvoicePdf(request)
    }

    override fun getTtmTickets(request: GetTtmTicketsRequest): GetTtmTicketsResponse {
        return dataStore.getTtmTickets(request)
    }

    override fun getSimParams(request: GetSIMParamsRequest): GetSIMParamsResponse {
      return dataStore.getSimParams(request)
    }

    /**
     * Forwards to dataStore.deletePlannedMyopen; the words run in a different order in the two
     * names, which matters when searching for callers.
     */
    override fun deleteMyopenPlanned(request: MyopenDeletePlannedRequest): MyopenDeletePlannedResponse {
        return dataStore.deletePlannedMyopen(request)
    }

    override fun getTtmMessages(request: GetTtmMessagesRequest): GetTtmMessagesResponse {
      return dataStore.getTtmMessages(request)
    }

    override fun getPaymentInfo(request: GetPaymentInfoRequest): GetPaymentInfoResponse{
        return dataStore.getPaymentInfo(request)
    }

    override fun getSimOptions(request: GetSimOptionsRequest): GetSimOptionsResponse {
        return dataStore.getSimOptions(request)
    }

    /**
     * Reaches dataStore.deleteToken rather than insertToken, although it takes the same
     * PushRequest as push and its name does not mention deletion.
     */
    override fun pushNotify(request: PushRequest): GenericResponse {
        return dataStore.deleteToken(request)
    }

    override fun register(request: RegistrationRequest): GenericResponse{
        return dataStore.register(request)
    }

    /**
     * Shares request and response types with getSimOptions but routes to
     * dataStore.getSimOptionsPostpaid. Pick the method by the call wanted, not by the types.
     */
    override fun getSimOptionsDetails(request: GetSimOptionsRequest): GetSimOptionsResponse {
        return dataStore.getSimOptionsPostpaid(request)
    }

    override fun getIpTraffic(request: GetIpTrafficRequest): GetIpTrafficResponse{
        return dataStore.getIpTraffic(request)
    }

    /**
     * Reads the appVersion property of dataStore on every call rather than issuing a request; no
     * value is kept in this class.
     */
    override fun getAppVersion(): String {
        return dataStore.appVersion
    }

    /**
     * The Repository name says post while the dataStore method says get, yet both refer to this
     * one call.
     */
    override fun postSatispayChargeStatus(request: SatispayChargeStatusRequest): SatispayChargeStatusResponse{
        return dataStore.getSatispayChargeStatus(request)
    }

    /**
     * Takes a GenericRequestMsisdn, like getAccountData, rather than a dedicated request type.
     */
    override fun getSimCredit(msisdn: GenericRequestMsisdn): GetSIMCreditResponse {
        return dataStore.getSimCredit(msisdn)
    }

    override fun setAccountPrivacyFlags(request: SetAccountPrivacyFlagsRequest): SetAccountPrivacyFlagsResponse {
        return dataStore.setAccountPrivacyFlags(request)
    }

    /**
     * The url string is forwarded to dataStore.callWebKitInvoker as given, with no checks here.
     */
    override fun getWebView(url: String): GenericWebViewResponse{
        return dataStore.callWebKitInvoker(url)
    }


}
