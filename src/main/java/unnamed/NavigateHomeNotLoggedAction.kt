package unnamed

import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity

internal class NavigateHomeNotLoggedAction(
    private val host: MyOfferFragment
) : () -> Unit {
    /**
     * Each step re-reads the activity and is skipped silently if the fragment is detached.
     */
    override fun invoke() {
        var l = host.getActivity()
        if (l != null) {
            NavigationUtils.startActivity(l, HomeNotLoggedActivity::class.java)
        }

        var l2 = host.getActivity()
        if (l2 != null) {
            l2.finish()
        }
    }
}
