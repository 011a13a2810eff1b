/*
 * Drives each family of ApiClient calls through the use cases resolved from the Koin global
 * context, against the server object the base class provides, and then checks what the server
 * recorded. A use case's observable is run synchronously by values/answer, and its error is
 * rethrown so assertThrows can see it. Order matters inside a test: logIn stores the reply in
 * SessionManager, and the use cases that take Unit or only ids rely on that stored login.
 * ApiClient.baseUrl is shared static state, so every test that points it elsewhere puts it back in
 * a finally block. Tests that change server.data also undo that change.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.jalletec.android.domain.entities.RecoveryType
import com.jalletec.android.domain.entities.remote_config.FeatureFlags
import com.jalletec.android.domain.entities.request.ChangePasswordRequest
import com.jalletec.android.domain.entities.request.DeleteAccountRequest
import com.jalletec.android.domain.entities.request.EnvironmentServerRequest
import com.jalletec.android.domain.entities.request.EventTypeEnum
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
import com.jalletec.android.domain.entities.request.RecoveryRequest
import com.jalletec.android.domain.entities.request.RegistrationRequest
import com.jalletec.android.domain.entities.request.RenewVoucherRequest
import com.jalletec.android.domain.entities.request.SatispayChargeStatusRequest
import com.jalletec.android.domain.entities.request.SatispayRequest
import com.jalletec.android.domain.entities.request.SetAccountInfoRequest
import com.jalletec.android.domain.entities.request.SetAccountPrivacyFlagsRequest
import com.jalletec.android.domain.entities.response.login.Authentication
import com.jalletec.android.domain.entities.response.recharge.PaymentType
import com.jalletec.android.domain.exception.NetworkOperationException
import com.jalletec.webchat.ChatApiClientUtil
import java.io.File
import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * The network layer against the stand-in servers: each family of ApiClient's calls, through the
 * use case above it (stored login, the ok/message rule, the reshaping of replies), the NG config
 * service and the chat back end; then the error paths: the services' failure answer, a server that
 * does not answer and a reply the parser rejects.
 */
class NetworkLayerTest : AppTest() {

    /**
     * Custom getters look the objects up again on each access, so nothing is resolved while the
     * test instance is being built.
     */
    private val koin get() = GlobalContext.get()
    private val api get() = koin.get<ApiClient>()
    private val session get() = koin.get<SessionManager>()

    /** Runs [useCase] for [params] on this thread and returns what it signals; a failure is thrown. */
    private fun <T, P> values(useCase: ObservableUseCase<T, P>, params: P?): List<T> {
        val values = ArrayList<T>()
        var failure: Throwable? = null
        // Values are collected into a local list that is returned as soon as subscribeWith
        // returns, so anything the observable signals later than that is never seen.
        useCase.buildObservable(params).subscribeWith(object : Observable.Subscriber<T>() {
            override fun onNext(value: T) {
                values.add(value)
            }

            override fun onError(e: Throwable) {
                failure = e
            }
        })
        // The error is rethrown after the subscription ends. Values that arrived before the error
        // are dropped with it.
        failure?.let { throw it }
        return values
    }

    /**
     * single() throws on zero or several values. A use case that signals more than once, such as
     * the PDF download with its progress, has to go through values instead.
     */
    private fun <T, P> answer(useCase: ObservableUseCase<T, P>, params: P?): T = values(useCase, params).single()

    /** The login screen's call; the answer is stored as the app stores it. */
    private fun logIn(mail: String, password: String): Authentication =
        answer(koin.get<LoginUseCase>(), LoginRequest(mail, password)).also { session.setLoginResponse(it) }.authentication!!

    /**
     * Shifts today's date by offset days and formats it in the Italian locale. For example, offset
     * -30 with yyyy-MM-dd gives the date thirty days back, the form the SIM traffic request takes.
     */
    private fun day(offset: Int, pattern: String): String =
        SimpleDateFormat(pattern, Locale.ITALY).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }.time)

    @Test
    fun accountCallsKeepWhatTheyChange() {
        // A fresh customer is registered so the changes below touch no account that other tests
        // read.
        answer(koin.get<RegistrationUseCase>(), RegistrationRequest("C500600", "5566", "nuovo@example.com", "Primo1!"))
        val auth = logIn("nuovo@example.com", "Primo1!")
        assertEquals(Authentication("N0REG1", "C500600", "nuovo@example.com"), auth)

        answer(koin.get<ChangePasswordUseCase>(), ChangePasswordRequest("Primo1!", "Secondo2!"))
        // A direct ApiClient call hands the refusal back with ok 0 where the use case would throw,
        // so the old password can be checked without assertThrows.
        assertEquals(0, api.login(LoginRequest("nuovo@example.com", "Primo1!")).ok)
        answer(koin.get<SetAccountInfoUseCase>(), SetAccountInfoRequest("altro@example.com", "3470000001"))
        answer(koin.get<SetAccountPrivacyFlagsUseCase>(), SetAccountPrivacyFlagsRequest("0", "1", "1"))
        // Logging in again with the new mail and password stores a session for the changed
        // account. GetAccountDataUseCase, which takes only Unit, depends on that stored login.
        logIn("altro@example.com", "Secondo2!")
        val account = answer(koin.get<GetAccountDataUseCase>(), Unit).data!!.account
        assertEquals(
            listOf("altro@example.com", "3470000001", "0", "1", "1"),
            listOf(account.EmailAddress, account.PhoneNumber, account.InformationJalletec, account.InformationOther, account.PrivacyFlag)
        )

        // The token is checked under the customer number; logout with true must remove it again.
        answer(koin.get<ApiStringUseCase>(), "push-1")
        assertEquals("push-1", server.data.pushTokens["C500600"])
        answer(koin.get<LogoutUseCase>(), true)
        assertNull(server.data.pushTokens["C500600"])

        // The recovery kind is handed to Koin with parametersOf. PIN recovery goes by mail and
        // password recovery by customer number, and the server keeps them in call order.
        answer(koin.get<RecoveryUseCase> { parametersOf(RecoveryType.PIN) }, RecoveryRequest("altro@example.com"))
        answer(koin.get<PasswordRecoveryUseCase>(), RecoveryRequest("C500600"))
        assertEquals(listOf("altro@example.com" to "Pin", "C500600" to "MyTis_Pwd"), server.data.recoveries)

        // After deletion, the last valid credentials are refused with ok 0.
        answer(koin.get<DeleteAccountUseCase>(), DeleteAccountRequest(auth.id, auth.cust, "altro@example.com"))
        assertEquals(0, api.login(LoginRequest("altro@example.com", "Secondo2!")).ok)
    }

    @Test
    fun offersAndLines() {
        // Authentication destructures as id, customer number and mail, the order the request
        // classes below take them.
        val (id, cnum, name) = logIn(MARIO, MARIO_PASSWORD)
        val offers = answer(koin.get<GetAllOffersUseCase>(), Unit).data!!.offer!!
        val adsl = offers.getValue("ADSL1")
        assertEquals("ADSL1.21", adsl.offerCode())
        assertEquals(listOf("Modem Wi-Fi incluso", "Chiamate illimitate verso fissi"), listOf(adsl.comp1?.descr, adsl.comp2?.descr))
        assertEquals("3401234567", offers.getValue("SIM1").attr_Numeroditelefono)

        val sim = GetSimOptionsRequest(id, cnum, name, "3401234567")
        val options = answer(koin.get<GetSimOptionsUseCase>(), sim).data!!
        // A list of bundles leaves the BONUS family out; the postpaid line's reply holds one Bundle object.
        assertEquals(listOf("Giga 30", "Minuti e SMS"), options.BundleList!!.Bundle!!.map { it.Name })
        // This call skips the use case and carries the second account's identifiers in the
        // request, so no login for that account is needed.
        val postpaid = api.getSimOptionsPostpaid(GetSimOptionsRequest("B2D8Q1", "C300400", "giulia.bianchi@example.com", "3479876543"))
        assertEquals(1, postpaid.data!!.BundleList!!.Bundle!!.size)
        assertEquals("12.50", answer(koin.get<GetSIMCreditUseCase>(), GenericRequestMsisdn(id, cnum, name, "3401234567")).credit)
        val params = answer(koin.get<GetSimParamsUseCase>(), GetSIMParamsRequest(id, cnum, name, "3401234567"))
        assertEquals("internet.jalletec" to "8939010000012345678", params.APN?.display?.apn to params.info?.ICCID)

        val usage = answer(koin.get<GetUsageVoiceUseCase>(), GetUsageVoiceRequest(id, cnum, name, "jalletec", "AS-ADSL-1"))
        assertEquals("770", usage.data!!.FISSONAZ!!.remaining)
        // Renewing is checked through the offers reply, whose voucher then carries the RENEW
        // action.
        answer(koin.get<RenewVoucherUseCase>(), RenewVoucherRequest(id, cnum, name, "AS-ADSL-1"))
        assertEquals("RENEW", answer(koin.get<GetAllOffersUseCase>(), Unit).data!!.voucher!!.requestAction)
        // options was read before the deletion, so its planned entry supplies the profile id; the
        // fresh read afterwards must have no planned change.
        answer(koin.get<MyopenDeletePlannedUseCase>(), MyopenDeletePlannedRequest(id, cnum, name, "3401234567", "101", options.planned!!.target_profile_id!!))
        assertNull(answer(koin.get<GetSimOptionsUseCase>(), sim).data!!.planned)
    }

    @Test
    fun trafficByNumberPeriodAndType() {
        val (id, cnum, name) = logIn(MARIO, MARIO_PASSWORD)
        // A thirty-day window ending today, in the yyyy-MM-dd form the SIM traffic request uses.
        val start = day(-30, "yyyy-MM-dd")
        val end = day(0, "yyyy-MM-dd")
        // bnum is the billing account of the line's offer, as the traffic screen sends it.
        val calls = answer(
            koin.get<SimTrafficUseCase>(),
            GetSIMTrafficRequest(id, cnum, name, "3401234567", "BA100200", start, end, EventTypeEnum.Mobile_Call)
        )
        // The event type decides which result set is filled: Mobile_Call fills ResultSet1 and
        // Mobile_GPRS fills ResultSet4.
        assertEquals(listOf("3471112233", "0709876543"), calls.data!!.ResultSet1!!.Record1.map { it.Called_Number })
        val data = answer(
            koin.get<SimTrafficUseCase>(),
            GetSIMTrafficRequest(id, cnum, name, "3401234567", "BA100200", start, end, EventTypeEnum.Mobile_GPRS)
        )
        assertEquals(2, data.data!!.ResultSet4!!.Record4.size)

        // IP traffic takes its dates as dd/MM/yyyy, unlike SIM traffic, and is chosen by service
        // type and line number.
        val voip = answer(
            koin.get<IpTrafficUseCase>(),
            GetIpTrafficRequest(id, cnum, name, null, "BA100201", "jalletec", "P-FIBRA", day(-30, "dd/MM/yyyy"), day(0, "dd/MM/yyyy"), null, "VOIP", "0701234567", null)
        )
        assertEquals(2, voip.data!!.traffic!!.size)
    }

    @Test
    fun invoicesAndTheirPdf() {
        val (id, cnum, name) = logIn(MARIO, MARIO_PASSWORD)
        // The window covers the last 365 days; the server lists the newest invoice first.
        val invoices = answer(
            koin.get<GetInvoiceListUseCase>(),
            GetInvoiceListRequest(id, cnum, name, null, "BA100201", day(-365, "dd/MM/yyyy"), day(0, "dd/MM/yyyy"))
        )
        assertEquals(listOf("F2026-000101", "F2026-000088"), invoices.data!!.Invoice!!.map { it.InvoiceNumber })

        // The file is named by the request and written under InvoiceStorage.invoicesPath.
        val progress = values(koin.get<GetInvoicePdfUseCase>(), GetInvoicePdfRequest(id, cnum, name, "BA100201-007.pdf"))
        val pdf = File(InvoiceStorage.invoicesPath, "BA100201-007.pdf")
        // ISO-8859-1 maps every byte to one character, so the header check does not depend on
        // UTF-8 decoding. The last progress value must equal the file's length in bytes.
        assertTrue(pdf.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
        assertEquals(pdf.length(), progress.last().progress)
        // A file of another account is refused, and the server's message reaches the exception.
        val missing = assertThrows(NetworkOperationException::class.java) {
            values(koin.get<GetInvoicePdfUseCase>(), GetInvoicePdfRequest(id, cnum, name, "BA300400-001.pdf"))
        }
        assertEquals("Fattura non disponibile", missing.message)
    }

    @Test
    fun rechargeAndTickets() {
        val (id, cnum, name) = logIn(MARIO, MARIO_PASSWORD)
        // textsPayment is already turned into PaymentType values, and each keeps its code.
        val payment = answer(koin.get<GetPaymentInfoUseCase>(), GetPaymentInfoRequest(id, cnum, name)).data!!
        assertEquals(listOf("5", "10", "20", "50"), payment.amounts)
        assertEquals(listOf("VISA", "MASTERCARD"), payment.cardsAccepted)
        assertEquals(listOf(PaymentType.CREDIT_CARD, PaymentType.PAYPAL, PaymentType.SATISPAY), payment.textsPayment)
        assertEquals(listOf("CC", "PP", "SP"), payment.textsPayment!!.map { it.code })

        // The reply's response is the charge id, which is the key under which the server recorded
        // the line and amount. The status call uses that same id.
        val charge = answer(koin.get<SatispayUseCase>(), SatispayRequest(id, cnum, name, "3401234567", "10")).data!!.response!!
        assertEquals("3401234567" to "10", server.data.charges[charge])
        val status = answer(koin.get<SatispayChargeStatusUseCase>(), SatispayChargeStatusRequest(id, cnum, name, charge))
        assertTrue(status.data!!.response!!.paid)

        val tickets = answer(koin.get<GetTtmTicketsUseCase>(), GetTtmTicketsRequest(id, cnum, name)).data!!
        assertEquals(listOf("TT-5001", "TT-4870"), tickets.map { it.TTD_ID })
        // Messages are asked for one ticket taken from the list above.
        val messages = answer(koin.get<GetTtmMessagesUseCase>(), GetTtmMessagesRequest(id, cnum, name, "TT-5001")).data!!
        assertEquals(listOf("R1", "R2"), messages.map { it.RequestID })
    }

    @Test
    fun xmlServicesVersioningAndWebKit() {
        // The environment lookup must start at the server root. The use case then replaces
        // ApiClient.baseUrl with the web services address, and the calls after it go there.
        ApiClient.baseUrl = server.baseUrl
        val (_, found) = answer(koin.get<GetEnvironmentServerUseCase>(), EnvironmentServerRequest(MARIO))
        assertTrue(found)
        assertEquals(server.webservicesUrl, ApiClient.baseUrl)
        assertEquals("3.30.1", answer(koin.get<CheckVersioningUseCase>(), null).compatibility)

        val dealers = answer(koin.get<GetDealersUseCase>(), GetDealersRequest("09124", null))
        assertEquals("1" to listOf("Jalletec Store Cagliari Centro"), dealers.ok to dealers.data.map { it.nome })
        // The dealers reply's ok is a string, unlike login's number; a postal code with no dealers
        // gives "0".
        assertEquals("0", api.getDealers(GetDealersRequest("00000", null)).ok)

        val (id, cnum) = logIn(MARIO, MARIO_PASSWORD)
        val credit = answer(koin.get<GenericWebViewUseCase>(), "function=getCredit&id=$id&cnum=$cnum&msisdn=3401234567")
        assertEquals("1", credit.ok)
        // The web view reply carries its payload as JSON text. Gson reads it into a map where the
        // credit stays a string.
        assertEquals("12.50", Gson().fromJson(credit.response, Map::class.java)["credit"])
    }

    @Test
    fun ngConfigStoresFlagsContentUrlsAndMessagesAndNoGrantUnlessSet() {
        val prefs = koin.get<Context>().getSharedPreferences("JALLETEC_SHARED_PREFS", Context.MODE_PRIVATE)
        // One of the UUIDs marked as read is not in the server's messages, so the stored set can
        // be checked for pruning.
        prefs.edit().putStringSet("ng_config_messages_read_uuid_set", setOf("msg-benvenuto", "msg-ritirato")).commit()
        val repository = koin.get<NgApiRepository>()

        // The cast fails if getConfig reports a failure. The read set then keeps only UUIDs that
        // are still served, and no grant is stored while the server has none.
        val config = runBlocking { repository.getConfig("push-token") } as ApiResult.Success
        assertEquals(listOf("msg-benvenuto"), config.data!!.messages.map { it.uuid })
        assertEquals(FeatureFlags(true, true), Gson().fromJson(prefs.getString("ng_config_feature_flags", ""), FeatureFlags::class.java))
        assertEquals("${server.baseUrl}/content/privacy", session.contentUrls!!.privacyPolicy.url)
        assertEquals(setOf("msg-benvenuto"), prefs.getStringSet("ng_config_messages_read_uuid_set", null))
        assertNull(prefs.getString("ng_config_app_grants", null))

        // The grant is removed from the server's list in finally so later tests don't see it. The
        // stored grant is checked after that, from the preferences alone.
        server.grantApp("3.30.1", "2099-12-31")
        try {
            runBlocking { repository.getConfig("push-token") }
        } finally {
            server.data.appGrants.remove(0)
        }
        assertTrue(prefs.getString("ng_config_app_grants", null)!!.contains("\"version\":\"3.30.1\""))
    }

    @Test
    fun chatBackEndKeyAndPushTokens() {
        // The key is asked for once and must match what the server holds under the identifier it
        // returned.
        val (identifier, key) = ChatApiClientUtil.getPublicKey()
        assertEquals(listOf(identifier), server.chat.keyRequests)
        assertEquals(server.chat.keys[identifier], key)

        // Tokens are stored per customer number, so registering and then deregistering the same
        // pair leaves the map empty.
        ChatApiClientUtil.registerFirebasePushToken("C100200", "chat-push-1")
        assertEquals(mapOf("C100200" to "chat-push-1"), server.chat.tokens)
        ChatApiClientUtil.deregisterFirebasePushToken("C100200", "chat-push-1")
        assertEquals(emptyMap<String, String>(), server.chat.tokens)
    }

    @Test
    fun wrongPasswordGetsTheServicesFailure() {
        // The bare call returns the refusal as data; only the use case turns ok 0 into an error
        // carrying the message.
        val answer = api.login(LoginRequest(MARIO, "Sbagliata1!"))
        assertEquals(0 to "Utente o password non corretti", answer.ok to answer.message)
        assertNull(answer.authentication)
        val failure = assertThrows(Throwable::class.java) { answer(koin.get<LoginUseCase>(), LoginRequest(MARIO, "Sbagliata1!")) }
        assertEquals("Utente o password non corretti", failure.message)
    }

    @Test
    fun serverThatDoesNotAnswerGivesTheNetworkError() {
        // Port 0 picks a free port. use closes the socket at once, so nothing listens on it and
        // connections are refused.
        val closed = ServerSocket(0).use { it.localPort }
        val stored = ApiClient.baseUrl
        ApiClient.baseUrl = "http://127.0.0.1:$closed/"
        try {
            // The five calls cover login through its use case and direct calls of four kinds.
            // Every one must fail with the same generic message, not with the transport's
            // exception.
            val calls = listOf<() -> Any>(
                { answer(koin.get<LoginUseCase>(), LoginRequest(MARIO, MARIO_PASSWORD)) },
                { api.getAllOffers(GetAllOffersRequest("A7F3K9", "C100200", MARIO)) },
                { api.getDealers(GetDealersRequest("09124", null)) },
                { api.callWebKitInvoker("function=getOffers") },
                { api.checkEnvironmentServer(EnvironmentServerRequest(MARIO)) }
            )
            calls.forEach { call ->
                val failure = assertThrows(NetworkOperationException::class.java) { call() }
                assertEquals(RequestUtils.GENERIC_ERROR, failure.message)
            }
        } finally {
            // Restored even when an assertion fails, because other tests share the static base
            // URL.
            ApiClient.baseUrl = stored
        }
        // The NG repository gets its own client on the closed port. It reports ApiResult.Failure
        // instead of throwing and leaves contentUrls unset.
        val config = runBlocking { NgApiRepository(NGApiClient("http://127.0.0.1:$closed/"), session).getConfig("push-token") }
        assertTrue(config is ApiResult.Failure)
        assertNull(session.contentUrls)
    }

    @Test
    fun replyTheParserRejectsGivesTheNetworkError() {
        // The base URL is kept here and restored in finally because it is static and shared across
        // tests.
        val stored = ApiClient.baseUrl
        // A base URL that lands on one of the stand-in's HTML pages: a 200 reply that is no JSON.
        ApiClient.baseUrl = "${server.baseUrl}/unit/ecare/GetMobileContent?page="
        try {
            val failure = assertThrows(NetworkOperationException::class.java) {
                answer(koin.get<LoginUseCase>(), LoginRequest(MARIO, MARIO_PASSWORD))
            }
            assertEquals(RequestUtils.GENERIC_ERROR, failure.message)
        } finally {
            ApiClient.baseUrl = stored
        }
    }

    companion object {
        const val MARIO = "mario.rossi@example.com"
        const val MARIO_PASSWORD = "Prova1234!"
    }
}
