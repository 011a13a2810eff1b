/*
 * Implements the app's ApiService against one web service host. Almost every call copies a request
 * object's fields into query parameters on a URI chosen by its entry name under baseUrl. The URI
 * is tagged with the app name and version through RequestUtils.withClientInfo, and
 * HttpHelper.requestObject decodes the reply into the expected response class. A few calls
 * (dealers, the web-kit invoker, offers and the environment check) run OkHttp directly and decode
 * the body themselves, with the XmlPullParser helpers in the companion doing the XML work. baseUrl
 * is shared companion state read on every call, so when checkEnvironmentServer rewrites it through
 * updateBaseUrl, all later calls from every instance follow the new host.
 */
package unnamed

import android.net.Uri
import android.util.Log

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

import java.io.IOException
import java.io.StringReader
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * appName belongs to each instance and goes into every call that uses withClientInfo, while the
 * host is the shared baseUrl, so two clients with different names still talk to the same server.
 */
class ApiClient(val appName: String) : ApiService {
    /**
     * Sent alongside appName through withClientInfo. getVersioning, getDealers, callWebKitInvoker
     * and checkEnvironmentServer never send it, and neither do the URL getters.
     */
    override val appVersion = "3.30.1"

    companion object {
        /**
         * Key of the JVM system property that is read once, when the companion is initialised, to
         * seed baseUrl. Changing the property later has no effect, but updateBaseUrl can still
         * replace baseUrl at runtime.
         */
        const val URL_PROPERTY = "my130.webservices.url"

        // The system property points the client at a stand-in server; production otherwise.
        var baseUrl = System.getProperty(URL_PROPERTY) ?: "https://webservices.example"

        // Custom XML Parser for Dealers
        fun parseDealersResponse(xmlData: String): GetDealersResponse {
            // Defaults are ok "0", a null message and an empty list. A body with no ok, message or
            // address elements, or one that fails to parse at its very start, yields this empty
            // result rather than an exception.
            val response = GetDealersResponse("0", null, ArrayList())
            // Points at the address being filled and is never reset to null after the address
            // closes. A field element between two address blocks therefore still writes into the
            // item already added to the list, and field elements before the first address are
            // dropped.
            var currentAddress: AddressItem? = null
            // Holds the latest text event. parser.name is null for text events, so only END_TAG
            // reads this value.
            var text = ""

            try {
                val factory = XmlPullParserFactory.newInstance()
                // With namespaces on, parser.name is the local name, so prefixed tags still match
                // the plain names tested below.
                factory.isNamespaceAware = true
                val parser = factory.newPullParser()
                parser.setInput(StringReader(xmlData))

                var eventType = parser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    val tagName = parser.name

                    when (eventType) {
                        XmlPullParser.START_TAG -> {
                            if (tagName == "address") {
                                // All eight fields start null. A field whose element is absent
                                // stays null, while an empty element sets it to the empty string
                                // because text is reset at every start tag.
                                currentAddress = AddressItem(null, null, null, null, null, null, null, null)
                            }
                            // An empty element has no text of its own.
                            text = ""
                        }
                        XmlPullParser.TEXT -> {
                            // Whitespace between tags is also reported as text, but the reset at
                            // the next start tag clears it before an element's own content. Only
                            // text directly inside a field element reaches the END_TAG
                            // assignments.
                            text = parser.text
                        }
                        XmlPullParser.END_TAG -> {
                            when (tagName) {
                                "address" -> {
                                    // An item is added only when its address closes, so an address
                                    // cut off by a parse error never reaches the list, while
                                    // addresses closed earlier are kept. Example: address
                                    // containing nome A and cap 00100 yields one item with those
                                    // two values and the other six fields null.
                                    currentAddress?.let { response.data.add(it) }
                                }
                                "nome" -> currentAddress?.nome = text
                                "toponimia" -> currentAddress?.toponimia = text
                                "indirizzo" -> currentAddress?.indirizzo = text
                                "indirizzo_num" -> currentAddress?.indirizzo_num = text
                                "cap" -> currentAddress?.cap = text
                                "vicino" -> currentAddress?.vicino = text
                                "comune" -> currentAddress?.comune = text
                                "provincia" -> currentAddress?.provincia = text
                                "message" -> response.message = text
                                "ok" -> response.ok = text
                            }
                        }
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                // Parse and read errors are only printed. The loop ends and the partly filled
                // response is returned, so a truncated body gives the items parsed so far.
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return response
        }

        // Aggiorna il Base URL in modo dinamico estraendo le stringhe XML
        fun updateBaseUrl(configData: String): Boolean {
            // Stays empty unless a webservices element with text is closed. If several appear, the
            // last one wins.
            var newBaseUrl = ""
            try {
                val factory = XmlPullParserFactory.newInstance()
                factory.isNamespaceAware = true
                val parser: XmlPullParser = factory.newPullParser()
                parser.setInput(StringReader(configData))

                var eventType = parser.eventType
                // Holds the latest text event; only the webservices end tag reads it.
                var text = ""
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    val tagName = parser.name
                    when (eventType) {
                        XmlPullParser.TEXT -> {
                            text = parser.text
                        }
                        XmlPullParser.END_TAG -> {
                            // The match is on the local name at the closing tag, so the value
                            // taken is the element's own text content.
                            if (tagName == "webservices") {
                                newBaseUrl = text
                            } else if (tagName == "ds") {
                                // il valore di "ds" non viene usato
                            }
                        }
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Only a non-empty value replaces the shared baseUrl. A missing or empty webservices
            // element, or a document that fails to parse before reaching it, leaves the current
            // host untouched and returns false. Example: a document whose webservices element
            // holds X sets baseUrl to X and returns true.
            return if (newBaseUrl.isNotEmpty()) {
                // Written to the companion, so every ApiClient instance uses the new host on its
                // next call. Strings already returned by the URL getters keep the old host.
                baseUrl = newBaseUrl
                true
            } else {
                false
            }
        }

        /**
         * Only XmlPullParserException is caught below. An IOException from the parser escapes to
         * the caller, and callWebKitInvoker converts it into a network exception.
         */
        @Throws(IOException::class)
        fun parseWebViewResponse(xmlData: String): GenericWebViewResponse {
            // Both values default to empty strings. A body without response or ok elements, or an
            // empty body, gives a result with empty values rather than nulls.
            var response = ""
            var ok = ""
            try {
                val factory = XmlPullParserFactory.newInstance()
                factory.isNamespaceAware = true
                val parser = factory.newPullParser()
                parser.setInput(StringReader(xmlData))

                var eventType = parser.eventType
                var text = ""
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    val tagName = parser.name
                    when (eventType) {
                        XmlPullParser.TEXT -> {
                            text = parser.text
                        }
                        XmlPullParser.END_TAG -> {
                            // Tags are matched when they close, so a later element with the same
                            // name overwrites an earlier one.
                            if (tagName == "response") {
                                response = text
                            } else if (tagName == "ok") {
                                ok = text
                            }
                        }
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            }
            // Logs only the extracted response text, not the raw body.
            Log.d("datastore impl", response)
            // The constructor takes ok first and the response text second, the reverse of the
            // order they are parsed in.
            return GenericWebViewResponse(ok, response)
        }
    }

    // --- ACCOUNT & AUTENTICAZIONE ---

    override fun login(loginRequest: LoginRequest): LoginResponse {
        // serviceUriBuilder starts from the current baseUrl with the entry parameter set to the
        // operation name. Uri.Builder encodes each appended value, so characters such as & or =
        // inside a field do not split the query.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "login")
            .appendQueryParameter("mail", loginRequest.mail)
            .appendQueryParameter("pwd", loginRequest.pwd)
            
        // Every standard call ends with these two steps. withClientInfo adds the app name and
        // version before the Uri is built, then HttpHelper.requestObject fetches and decodes it
        // into the given class. The as cast throws ClassCastException if another type comes back.
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), LoginResponse::class.java) as LoginResponse
    }

    override fun recoverAccount(recoveryRequest: RecoveryRequest, type: RecoveryType): RecoveryResponse {
        // The what parameter carries the RecoveryType's parameters string, so one entry serves
        // every recovery kind.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "recovery")
            .appendQueryParameter("uid", recoveryRequest.uid)
            .appendQueryParameter("what", type.parameters)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), RecoveryResponse::class.java) as RecoveryResponse
    }

    override fun changePassword(changePasswordRequest: ChangePasswordRequest): ChangePasswordResponse {
        // The old and new password are sent as query parameters next to the id, cnum and name
        // triple that most calls below also send.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "changePwd")
            .appendQueryParameter("id", changePasswordRequest.id)
            .appendQueryParameter("cnum", changePasswordRequest.cnum)
            .appendQueryParameter("name", changePasswordRequest.name)
            .appendQueryParameter("oldpwd", changePasswordRequest.oldpwd)
            .appendQueryParameter("newpwd", changePasswordRequest.newpwd)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), ChangePasswordResponse::class.java) as ChangePasswordResponse
    }

    override fun register(registrationRequest: RegistrationRequest): GenericResponse {
        // Unlike most calls, this sends cnum with pin, mail and pwd, and no id or name.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "register")
            .appendQueryParameter("cnum", registrationRequest.cnum)
            .appendQueryParameter("pin", registrationRequest.pin)
            .appendQueryParameter("mail", registrationRequest.mail)
            .appendQueryParameter("pwd", registrationRequest.pwd)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), GenericResponse::class.java) as GenericResponse
    }

    override fun deleteAccount(deleteAccountRequest: DeleteAccountRequest): DeleteAccountResponse {
        // Sends only the id, cnum and name triple; the entry name alone selects the operation.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "deleteMyJalletecAccount")
            .appendQueryParameter("id", deleteAccountRequest.id)
            .appendQueryParameter("cnum", deleteAccountRequest.cnum)
            .appendQueryParameter("name", deleteAccountRequest.name)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), DeleteAccountResponse::class.java) as DeleteAccountResponse
    }

    override fun setAccountInfo(request: SetAccountInfoRequest): SetAccountInfoResponse {
        // newmail, newphone and visp are passed through unchanged next to the usual triple.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "setAccountInfo")
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.name)
            .appendQueryParameter("newmail", request.newmail)
            .appendQueryParameter("newphone", request.newphone)
            .appendQueryParameter("visp", request.visp)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), SetAccountInfoResponse::class.java) as SetAccountInfoResponse
    }

    override fun setAccountPrivacyFlags(request: SetAccountPrivacyFlagsRequest): SetAccountPrivacyFlagsResponse {
        // The request field salesDataFlag goes out under the server name salesFlag, while advFlag
        // and profilingFlag keep their own names.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "setAccountPrivacyFlags")
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.name)
            .appendQueryParameter("advFlag", request.advFlag)
            .appendQueryParameter("profilingFlag", request.profilingFlag)
            .appendQueryParameter("salesFlag", request.salesDataFlag)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), SetAccountPrivacyFlagsResponse::class.java) as SetAccountPrivacyFlagsResponse
    }

    override fun insertToken(notificationRequest: PushRequest): GenericResponse {
        // insertToken and deleteToken share PushRequest. Only insertToken sends token, so
        // deleteToken sends just the id, cnum and name triple.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "insertToken")
            .appendQueryParameter("id", notificationRequest.id)
            .appendQueryParameter("cnum", notificationRequest.cnum)
            .appendQueryParameter("name", notificationRequest.name)
            .appendQueryParameter("token", notificationRequest.token)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), GenericResponse::class.java) as GenericResponse
    }

    override fun deleteToken(notificationRequest: PushRequest): GenericResponse {
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "deleteToken")
            .appendQueryParameter("id", notificationRequest.id)
            .appendQueryParameter("cnum", notificationRequest.cnum)
            .appendQueryParameter("name", notificationRequest.name)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), GenericResponse::class.java) as GenericResponse
    }

    // --- DATI UTENTE & TRAFFICO ---

    override fun getAccountData(request: GenericRequestMsisdn): GetAccountDataResponse {
        // The entry is getAccountInfo even though the method and response are named for account
        // data. visp is sent here as in setAccountInfo.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "getAccountInfo")
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.name)
            .appendQueryParameter("visp", request.visp)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), GetAccountDataResponse::class.java) as GetAccountDataResponse
    }

    override fun getSimOptions(request: GetSimOptionsRequest): GetSimOptionsResponse {
        // Differs from getSimOptionsPostpaid only in the entry name. Both decode into
        // GetSimOptionsResponse.
        return fetchSimOptions(request, "getSIMOptions")
    }

    override fun getSimOptionsPostpaid(request: GetSimOptionsRequest): GetSimOptionsResponse {
        return fetchSimOptions(request, "getSIMOptionsPostpaid")
    }

    // Usato da getSimOptions e getSimOptionsPostpaid
    fun fetchSimOptions(request: GetSimOptionsRequest, entry: String): GetSimOptionsResponse {
        // entry is used verbatim as the service operation, so callers must pass an exact entry
        // name. The request's apiVer field is sent as apiver.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", entry)
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.name)
            .appendQueryParameter("msisdn", request.msisdn)
            .appendQueryParameter("apiver", request.apiVer)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), GetSimOptionsResponse::class.java) as GetSimOptionsResponse
    }

    override fun getSimParams(request: GetSIMParamsRequest): GetSIMParamsResponse {
        // Sends msisdn along with the usual triple and decodes into GetSIMParamsResponse.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "getSimParams")
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.name)
            .appendQueryParameter("msisdn", request.msisdn)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), GetSIMParamsResponse::class.java) as GetSIMParamsResponse
    }

    override fun getSimCredit(request: GenericRequestMsisdn): GetSIMCreditResponse {
        // total is always 1 here; callers have no way to change it.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "getSIMCredit")
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.name)
            .appendQueryParameter("msisdn", request.msisdn)
            .appendQueryParameter("total", "1")
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), GetSIMCreditResponse::class.java) as GetSIMCreditResponse
    }

    override fun getSimTraffic(request: GetSIMTrafficRequest): GetSIMTrafficResponse {
        // eventtype is sent in its toString form, whatever type the request holds. bnum, start and
        // end are passed as given.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "getSIMTraffic")
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.name)
            .appendQueryParameter("msisdn", request.msisdn)
            .appendQueryParameter("bnum", request.bnum)
            .appendQueryParameter("start", request.start)
            .appendQueryParameter("end", request.end)
            .appendQueryParameter("eventtype", request.eventtype.toString())
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), GetSIMTrafficResponse::class.java) as GetSIMTrafficResponse
    }

    override fun getIpTraffic(request: GetIpTrafficRequest): GetIpTrafficResponse {
        // skip1 is always 1. The other filters come straight from the request, in this order.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "getIpTraffic")
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.name)
            .appendQueryParameter("skip1", "1")
            .appendQueryParameter("bacode", request.bacode)
            .appendQueryParameter("dcpvisp", request.dcpvisp)
            .appendQueryParameter("start", request.start)
            .appendQueryParameter("end", request.end)
            .appendQueryParameter("traftype", request.traftype)
            .appendQueryParameter("eventsource", request.eventsource)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), GetIpTrafficResponse::class.java) as GetIpTrafficResponse
    }

    /**
     * Unlike the standard calls, this one builds its URL by hand, sends no client info and parses
     * the XML itself with parseDealersResponse. Any failure is rethrown through
     * toNetworkException.
     */
    @Throws(NetworkOperationException::class)
    override fun getDealers(request: GetDealersRequest): GetDealersResponse {
        val urlBuilder = StringBuilder()
        urlBuilder.append(baseUrl)
        urlBuilder.append("/unit/ecare/it_smobile")
        urlBuilder.append("?entry=getDealerLocations")
        urlBuilder.append("&citycap=")
        // URLEncoder applies form encoding, so a space becomes + rather than %20. citycap is
        // always appended.
        urlBuilder.append(URLEncoder.encode(request.citycap, "UTF-8"))

        // cityname is optional. When it is null the parameter is left out entirely rather than
        // sent empty.
        if (request.cityname != null) {
            urlBuilder.append("&cityname=")
            // Example: cityname San Marco is sent as cityname=San+Marco.
            urlBuilder.append(URLEncoder.encode(request.cityname, "UTF-8"))
        }

        // A new OkHttpClient is built for each call with OkHttp's default timeouts, unlike the 40
        // second client in callWebKitInvoker.
        val httpClient = OkHttpClient()
        val httpRequest = Request.Builder()
            .url(urlBuilder.toString())
            .header("Content-Type", "application/xml")
            .build()

        try {
            // body!! throws NullPointerException when there is no body, and the catch below turns
            // that, like any I/O failure, into a network exception. The HTTP status is not
            // checked, so any body that arrives is parsed.
            val body = httpClient.newCall(httpRequest).execute().body!!
            // parseDealersResponse absorbs XML errors, so malformed XML yields an empty or partial
            // result instead of an exception.
            return parseDealersResponse(body.string())
        } catch (th: Throwable) {
            throw RequestUtils.toNetworkException(th)
        }
    }

    // --- SERVIZI DI RICARICA & TICKETS ---

    override fun getUsageVoice(voiceRequest: GetUsageVoiceRequest): GetUsageVoiceResponse {
        // _aid is sent under its own name alongside visp.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "getUsageVoice")
            .appendQueryParameter("id", voiceRequest.id)
            .appendQueryParameter("cnum", voiceRequest.cnum)
            .appendQueryParameter("name", voiceRequest.name)
            .appendQueryParameter("visp", voiceRequest.visp)
            .appendQueryParameter("_aid", voiceRequest._aid)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), GetUsageVoiceResponse::class.java) as GetUsageVoiceResponse
    }

    override fun renewVoucher(voucherRequest: RenewVoucherRequest): RenewVoucherResponse {
        // Sends the triple plus _aid, without visp.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "renewVoucher")
            .appendQueryParameter("id", voucherRequest.id)
            .appendQueryParameter("cnum", voucherRequest.cnum)
            .appendQueryParameter("name", voucherRequest.name)
            .appendQueryParameter("_aid", voucherRequest._aid)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), RenewVoucherResponse::class.java) as RenewVoucherResponse
    }

    override fun createSatispayCharge(request: SatispayRequest): SatispayResponse {
        // The request's phone field is sent as msisdn, and amount is passed through as given.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "getStatispayChargeId")
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.name)
            .appendQueryParameter("msisdn", request.phone)
            .appendQueryParameter("amount", request.amount)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), SatispayResponse::class.java) as SatispayResponse
    }

    override fun getSatispayChargeStatus(chargeStatusRequest: SatispayChargeStatusRequest): SatispayChargeStatusResponse {
        // chargeId is passed through unchanged next to the usual triple.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "getStatispayChargeIdStatus")
            .appendQueryParameter("id", chargeStatusRequest.id)
            .appendQueryParameter("cnum", chargeStatusRequest.cnum)
            .appendQueryParameter("name", chargeStatusRequest.name)
            .appendQueryParameter("chargeId", chargeStatusRequest.chargeId)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), SatispayChargeStatusResponse::class.java) as SatispayChargeStatusResponse
    }

    override fun getTtmTickets(request: GetTtmTicketsRequest): GetTtmTicketsResponse {
        // The name parameter carries request.email rather than a name field, and ostype is always
        // android.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "getTTMTickets")
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.email)
            .appendQueryParameter("ostype", "android")
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), GetTtmTicketsResponse::class.java) as GetTtmTicketsResponse
    }

    override fun getTtmMessages(request: GetTtmMessagesRequest): GetTtmMessagesResponse {
        // Uses the same name and ostype mapping as getTtmTickets, and adds ttmId.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "getTTMMsgById")
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.email)
            .appendQueryParameter("ttmId", request.ttmId)
            .appendQueryParameter("ostype", "android")
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), GetTtmMessagesResponse::class.java) as GetTtmMessagesResponse
    }

    override fun getPaymentInfo(request: GetPaymentInfoRequest): GetPaymentInfoResponse {
        // Sends only the id, cnum and name triple.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "getPaymentLists")
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.name)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), GetPaymentInfoResponse::class.java) as GetPaymentInfoResponse
    }

    override fun callWebKitInvoker(params: String): GenericWebViewResponse {
        // Builds its own client with 40 second connect, read and write timeouts, unlike the
        // default client in getDealers.
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(40L, unit)
        builder.readTimeout(40L, unit)
        builder.writeTimeout(40L, unit)
        
        val httpClient = builder.build()
        // params is appended raw after &, so the caller must pass an already encoded query string
        // such as a=1&b=2. Nothing here encodes it.
        val url = "$baseUrl/unit/ecare/it_smobile?entry=My130WebKitInvoker&$params"
        Log.d("WebAppToolkit", "Calling api, url: $url")
        
        val request = Request.Builder()
            .url(url)
            .header("Content-Type", "application/xml")
            .build()

        try {
            // A missing body becomes an empty string, which parses to empty ok and response
            // values. Any exception, including an IOException from parseWebViewResponse, is
            // rethrown through toNetworkException.
            val body = httpClient.newCall(request).execute().body?.string() ?: ""
            return parseWebViewResponse(body)
        } catch (th: Throwable) {
            throw RequestUtils.toNetworkException(th)
        }
    }

    // --- GETTER DINAMICI PER L'APP ---

    override fun getVersioning(): VersioningResponse {
        // Built directly from baseUrl plus the versioning path, with no entry parameter and no
        // client info.
        val requestUri = Uri.parse("$baseUrl/versioning").buildUpon()
        return HttpHelper.requestObject(requestUri.build(), "requestUri.toString()",
            Request.Builder(), VersioningResponse::class.java) as VersioningResponse
    }

    override fun getInvoiceList(invoiceRequest: GetInvoiceListRequest): GetInvoiceListResponse {
        // Entry getInvoiceList2; msisdn, bacode and the start and end range are passed as given.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "getInvoiceList2")
            .appendQueryParameter("id", invoiceRequest.id)
            .appendQueryParameter("cnum", invoiceRequest.cnum)
            .appendQueryParameter("name", invoiceRequest.name)
            .appendQueryParameter("msisdn", invoiceRequest.msisdn)
            .appendQueryParameter("bacode", invoiceRequest.bacode)
            .appendQueryParameter("start", invoiceRequest.start)
            .appendQueryParameter("end", invoiceRequest.end)
            
        return HttpHelper.requestObject(RequestUtils.withClientInfo(requestUri, appName, appVersion).build(), "requestUri.toString()",
            Request.Builder(), GetInvoiceListResponse::class.java) as GetInvoiceListResponse
    }

    override fun getInvoiceUrl(): String {
        // Returns only a URL prefix ending in &, so callers append their own parameters. The
        // prefix uses baseUrl as it is at call time and does not follow later updates.
        return HttpHelper.buildUrl(StringBuilder(), baseUrl, "/unit/ecare/it_smobile?entry=My130WebKitInvoker&")
    }

    override fun getInvoicePdf(invoicePdfRequest: GetInvoicePdfRequest): Observable<DownloadProgressItem> {
        // No URL is built here. The download is handed to RequestSupplier together with the
        // request, and progress arrives as DownloadProgressItem values through the returned
        // Observable.
        val supplier = RequestSupplier(6, invoicePdfRequest)
        return Observable(supplier)
    }

    override fun getRechargeTemplateUrl(): String {
        // Fixed template query on the current baseUrl; nothing from a request is added.
        return HttpHelper.buildUrl(StringBuilder(), baseUrl, "/unit/ecare/GetHTMLTemplate?appdir=mobileopen&appname=ricarica")
    }

    override fun getTemplateUrl(): String {
        // Ends with ? so the caller supplies the whole query.
        return HttpHelper.buildUrl(StringBuilder(), baseUrl, "/unit/ecare/GetHTMLTemplate?")
    }

    override fun getAllOffers(request: GetAllOffersRequest): GetAllOffersResponse {
        // HttpHelper does not decode this response. The raw body goes through
        // AnalyticsHelper.numberComponentIds, and the result of that call is what Gson parses.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "getAllOffers3")
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.name)
        
        // withClientInfo is still applied, so the request carries the app name and version. The
        // built Uri is then turned back into a string for OkHttp.
        val httpRequest = RequestUtils.withClientInfo(requestUri, appName, appVersion)
            .build()
            
        val builderInternal = Request.Builder().url(httpRequest.toString())
        // use closes the response once the body has been read. body!! and any network failure
        // propagate as raw exceptions, because nothing here converts them.
        val expanded = RestClient.run { builderInternal.build().execute() }.use {
            AnalyticsHelper.numberComponentIds(it.body!!.string())
        }
        
        // Parses the transformed text, not the original body, with the shared RestClient.gson
        // instance.
        return RestClient.gson.fromJson(expanded, GetAllOffersResponse::class.java)
    }

    @Throws(NetworkOperationException::class)
    override fun checkEnvironmentServer(request: EnvironmentServerRequest): Pair<String, Boolean> {
        val httpClient = OkHttpClient()
        val url = HttpHelper.buildUrl(StringBuilder(), baseUrl, "/unit/getmytiscaliconf")
        val mail = request.mail
        // mail is added through appendParam only when present; otherwise the plain URL is used.
        val requestUrl = if (mail != null) HttpHelper.appendParam(url, "mail=", mail) else url
        
        val httpRequest = Request.Builder()
            .url(requestUrl)
            .header("Content-Type", "application/xml")
            .build()

        try {
            val response = httpClient.newCall(httpRequest).execute()
            val body = response.body!!.string()
            // The first value is a diagnostic string made from the status code and full body; the
            // second is updateBaseUrl's result. Example: status 200 with a body whose webservices
            // element holds X returns Code: 200 and that body, paired with true, and later calls
            // go to X. The status is not checked before parsing.
            return Pair("Code: ${response.code}, Body: $body", updateBaseUrl(body))
        } catch (th: Throwable) {
            throw RequestUtils.toNetworkException(th)
        }
    }

    override fun getMobileContentUrl(): String {
        // Ends with ? so the caller appends the full query to the current host.
        return HttpHelper.buildUrl(StringBuilder(), baseUrl, "/unit/ecare/GetMobileContent?")
    }

    override fun deletePlannedMyopen(request: MyopenDeletePlannedRequest): MyopenDeletePlannedResponse {
        // Adds msisdn, product_seq and target_profile_id to the usual triple, each passed as
        // given.
        val requestUri = UriHelper.serviceUriBuilder(StringBuilder(), baseUrl, "/unit/ecare/it_smobile", "entry", "myopenDeletePlanned")
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.name)
            .appendQueryParameter("msisdn", request.msisdn)
            .appendQueryParameter("product_seq", request.product_seq)
            .appendQueryParameter("target_profile_id", request.target_profile_id)
        
        // The same client-info and decoding steps as the standard calls, with the built Uri held
        // in its own variable.
        val httpRequest = RequestUtils.withClientInfo(requestUri, appName, appVersion)
            .build()
            
        return HttpHelper.requestObject(httpRequest, "requestUri.toString()",
            Request.Builder(), MyopenDeletePlannedResponse::class.java) as MyopenDeletePlannedResponse
    }
}
