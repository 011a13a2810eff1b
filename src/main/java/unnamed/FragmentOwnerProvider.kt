package unnamed

import androidx.fragment.app.Fragment

/**
 * Supplies HomeViewModel through fragment.resolveViewModel whenever the delegate invokes it.
 */
class FragmentOwnerProvider(private val fragment: Fragment) : () -> HomeViewModel {
    override fun invoke(): HomeViewModel {

        return fragment.resolveViewModel(HomeViewModel::class)

    }
}
