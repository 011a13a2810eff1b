/*
 * Starts HomeNotLoggedActivity from the host fragment's activity and then finishes that activity.
 * Each step reads the activity again and is skipped when the fragment has none.
 */
package unnamed

import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity

internal class NavigateHomeNotLoggedAction(
    private val host: MyOfferFragment
) : () -> Unit {
    override fun invoke() {
        var activity = host.getActivity()
        if (activity != null) {
            NavigationUtils.startActivity(activity, HomeNotLoggedActivity::class.java)
        }

        var activityToFinish = host.getActivity()
        if (activityToFinish != null) {
            activityToFinish.finish()
        }
    }
}
