/*
 * Adapts the activity's static navigation handler to an Int-to-Boolean function, passing the bound
 * activity along with each menu item id.
 */
package unnamed

import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity

/**
 * Opens, in the logged home [activity], the menu entry a deep link leads to; true when the entry
 * was shown.
 */
class DeepLinkMenuCallback(private val activity: HomeLoggedActivity) : (Int) -> Boolean {
    override fun invoke(itemId: Int): Boolean = HomeLoggedActivity.handleNavigationItem(activity, itemId)
}
