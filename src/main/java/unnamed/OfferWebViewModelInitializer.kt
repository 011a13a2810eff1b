/*
 * Keeps only the fragment reference; each invoke resolves again, so caching is left to the
 * delegate.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * Supplies OfferWebViewModel through Extensions.resolveViewModel whenever the delegate invokes it.
 */
class OfferWebViewModelInitializer(private val fragment: Fragment) : () -> OfferWebViewModel {
    override fun invoke(): OfferWebViewModel {

        return Extensions.resolveViewModel(fragment, OfferWebViewModel::class)

    }
}
