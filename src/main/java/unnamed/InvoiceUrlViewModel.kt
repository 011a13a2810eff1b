/*
 * Builds the invoice page URL by appending query parameters, taken from the login response and the
 * offer, to the base URL returned by the toolkit use case. webViewResult holds web view responses
 * for observers.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import com.jalletec.android.domain.entities.response.generic_webview.GenericWebViewResponse
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import com.jalletec.android.domain.entities.response.login.LoginResponse
import java.net.URLEncoder

class InvoiceUrlViewModel(
    val toolkitUrlUseCase: GetToolkitWebViewUrlUseCase,
    val genericWebViewUseCase: GenericWebViewUseCase,
) : BaseUseCaseViewModel() {

    val webViewResult = MutableLiveData<Resource<GenericWebViewResponse>>()

    /**
     * msisdn takes the first non-null of the first VOICE entry's attr_CLIJalletec, then its
     * attr_CLIPortability, then attr_Numeroditelefono, then attr_Username, else an empty string.
     */
    fun buildInvoiceUrl(
        invoiceNum: String?,
        offer: OfferEntity?,
        loginResponse: LoginResponse?
    ): String {
        // Only id, cnum and name go through URLEncoder with UTF-8. The other values are
        // concatenated raw, so a null there prints as the text "null".
        return (toolkitUrlUseCase.execute(null)
                + "function=getInvoice&id=" + URLEncoder.encode(loginResponse?.authentication?.id, "UTF-8")
                + "&cnum=" + URLEncoder.encode(loginResponse?.authentication?.cust, "UTF-8")
                + "&name=" + URLEncoder.encode(loginResponse?.userMail, "UTF-8")
                + "&visp=" + loginResponse?.info?.organization
                + "&_bac=" + offer?.BILLING
                + "&_os=android"
                + "&_invoiceNum=" + invoiceNum
                + "&msisdn=" + (offer?.VOICE?.get(0)?.attr_CLIJalletec
            ?: offer?.VOICE?.get(0)?.attr_CLIPortability
            ?: offer?.attr_Numeroditelefono
            ?: offer?.attr_Username
            ?: ""))
    }
}
