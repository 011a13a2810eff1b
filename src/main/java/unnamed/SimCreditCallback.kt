/*
 * Passes the credit from a SIM credit response to the home activity for display.
 */
package unnamed

import com.jalletec.android.domain.entities.response.GetSIMCreditResponse
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity

class SimCreditCallback(
    private val activity: HomeLoggedActivity
) : (GetSIMCreditResponse) -> Unit {
    override fun invoke(result: GetSIMCreditResponse) {
        // A null credit becomes an empty string, so showCredit always gets non-null text.
        val creditStr = result.credit ?: ""
        activity.showCredit(creditStr, true)
    }
}
