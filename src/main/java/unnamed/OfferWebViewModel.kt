/*
 * Builds the query URL that opens a web view page from three inputs: the login response read at
 * creation, the chosen offer and a page number. buildWebViewUrl picks a base URL from one of two
 * use cases and maps the app number to a page code. It then resolves an offer and appends login
 * and offer fields as query parameters. Callers must set offers or selectedOffer before calling if
 * they want those to be used.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.MutableLiveData

import com.jalletec.android.domain.entities.response.GenericResponse
import com.jalletec.android.domain.entities.response.GetSIMCreditResponse
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import com.jalletec.android.domain.entities.response.get_all_offers.VoucherEntity

import java.net.URLEncoder
import java.util.Date

class OfferWebViewModel(
    deleteLastSelectedOfferUseCase: DeleteLastSelectedOfferUseCase,
    val getLastSelectedOfferUseCase: GetLastSelectedOfferUseCase,
    val saveLastSelectedOfferUseCase: SaveLastSelectedOfferUseCase,
    private val getGenericWebViewUrlUseCase: GetGenericWebViewUrlUseCase,
    private val getHtmlWebViewUrlUseCase: ApiCallAction,
    val getCreditUseCase: GetSIMCreditUseCase,
    getLoginResponseUseCase: GetLoginResponseUseCase,
    val insertTokenUseCase: ApiStringUseCase,
    val logoutUseCase: LogoutUseCase,
    val saveLogoutByAuthFailed: SaveLogoutByAuthFailedUseCase,
    val isLoggedOutByAuthFailedUseCase: IsLoggedOutByAuthFailedUseCase
) : BaseUseCaseViewModel() {
    /**
     * Read once when the model is created.
     */
    val loginResponse =
        getLoginResponseUseCase.execute(null)

    val deleteOfferResult: MutableLiveData<Resource<GenericResponse>> = MutableLiveData()
    val creditResult: MutableLiveData<Resource<GetSIMCreditResponse>> = MutableLiveData()
    val logoutResult: MutableLiveData<Resource<GenericResponse>> = MutableLiveData()

    /**
     * Last fallback for the offer in buildWebViewUrl; if it is empty and nothing else is selected,
     * every offer-based parameter is written as the text null.
     */
    var offers: List<OfferEntity> = listOf()
    val selectedOfferResult = MutableLiveData<OfferEntity>()
    /**
     * Takes precedence over the saved last selection when the URL is built.
     */
    var selectedOffer: OfferEntity? = null
    var selectedVoucher: VoucherEntity? = null

    fun buildWebViewUrl(appNumber: Int, isHtml: Boolean): String {

        val returnUrl: String
        var screenHeight = "2143"
        var screenWidth = "1440"
        // The HTML path casts the use case result to String, so any other result throws
        // ClassCastException, and it keeps the 1440 by 2143 size; the other path switches to 1920
        // by 1080.
        val baseUrl: String = if (isHtml) {
            getHtmlWebViewUrlUseCase(Unit) as String
        } else {
            screenWidth = "1920"
            screenHeight = "1080"
            getGenericWebViewUrlUseCase.execute(null)
        }

        // app names are counted from 1
        val page = when (appNumber - 1) {
            // So appNumber 1, 2 and 6 give "sum", 4 gives "mioconto", 5 "consumi" and 7 "pay"; 3
            // and any other value give "home".
            0, 1 -> "sum"
            3 -> "mioconto"
            4 -> "consumi"
            5 -> "sum"
            6 -> "pay"
            else -> "home"
        }

        // The order is the in-memory selection, then the saved last selection, then the first
        // loaded offer; the result is null when all three are missing.
        val offer = selectedOffer
            ?: getLastSelectedOfferUseCase.execute(null)
            ?: offers.firstOrNull()
        // the offer is looked up a second time for the line number
        val pidOffer = selectedOffer
            ?: getLastSelectedOfferUseCase.execute(null)
            ?: offers.firstOrNull()

        // Parameters are concatenated onto baseUrl as is, so it must already end where a query can
        // continue. Only id, cnum and name are URL-encoded, and a null in any other template is
        // written as null. For example, KEY "K1" with first VOICE ID "7" gives _prod=K1.7. _pid
        // takes the first non-null attribute in the listed order, or empty. _prep is "0" only for
        // PREPAID exactly "N", so a missing offer gives "1". The tmp timestamp appears only on the
        // non-HTML path.
        returnUrl = baseUrl + "appdir=mobileopen" +
                "&appname=" + WebAppNames.nameOf(appNumber) +
                "&__swidth=$screenWidth" +
                "&__sheight=$screenHeight" +
                "&_pg=$page" +
                (if (isHtml) "" else "&tmp=${Date().time}") +
                "&id=${
                    URLEncoder.encode(
                        loginResponse.authentication?.id.orEmpty(),
                        "UTF-8"
                    )
                }" +
                "&cnum=${
                    URLEncoder.encode(
                        loginResponse.authentication?.cust.orEmpty(),
                        "UTF-8"
                    )
                }" +
                "&name=${
                    URLEncoder.encode(
                        loginResponse.userMail,
                        "UTF-8"
                    )
                }" +
                "&visp=${loginResponse.info?.organization}" +
                "&_isa=y" +
                "&_prod=${offer?.KEY}" +
                (offer?.VOICE?.getOrNull(0)?.ID?.let { ".$it" } ?: "") +
                "&_ptyp=${offer?.TYPE}" +
                "&_pid=${
                    pidOffer?.VOICE?.getOrNull(0)?.attr_CLIJalletec
                        ?: pidOffer?.VOICE?.getOrNull(0)?.attr_CLIPortability
                        ?: pidOffer?.attr_CLIJalletec
                        ?: pidOffer?.attr_CLIPortability
                        ?: pidOffer?.attr_CLIAccess
                        ?: pidOffer?.attr_CLIAccessStA
                        ?: pidOffer?.attr_Numeroditelefono
                        ?: pidOffer?.attr_Username
                        ?: ""
                }" +
                "&_off=${offer?.PRODTYPE}" +
                "&_aid=${offer?.ASSETID}" +
                "&_oid=${offer?.OFFERID}" +
                "&_bac=${offer?.BILLING}" +
                "&_tbl=n" +
                "&_clt=${
                    offer?.VOICE?.getOrNull(0)?.TYPE ?: offer?.TYPE
                }" +
                "&_prep=${
                    if (offer?.PREPAID == "N") "0" else "1"
                }" +
                "&_os=android" +
                "&_aver=${URLEncoder.encode("3.30.1", "utf-8")}"

        // Only the base URL is logged, not the parameters that carry user identifiers.
        Log.d("webview", baseUrl)
        // Every closing brace is removed. URLEncoder writes a brace as %7D, so encoded values are
        // untouched and only braces from the base URL or unencoded fields are affected.
        return returnUrl.replace("}", "")
    }
}
