/*
 * Invoked with each successful credit response. It forwards the credit text, together with true,
 * to the activity that hosts the owner fragment.
 */
package unnamed

import com.jalletec.android.domain.entities.response.GetSIMCreditResponse
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity

class DetailFragmentCreditCallback(private val owner: DetailFragment) : Function1<GetSIMCreditResponse, Unit> {
    override fun invoke(e: GetSIMCreditResponse) {
        // Assumes the owner is attached to a HomeLoggedActivity; null credit becomes empty.
        val homeActivity = owner.activity as HomeLoggedActivity
        homeActivity.showCredit(e.credit ?: "", true)
    }
}
