/*
 * Runnable that resets the given ring counter to zero whatever its kind, so it has to be posted
 * after the amounts are set.
 */
package unnamed

import com.jalletec.android.my130.utils.custom_views.CircleProgressView

/**
 * Posted to a ring counter once its amounts are set, so it animates from zero to them. Kind 10
 * follows a voice usage update and kind 12 a SIM option update; both animate the same way.
 */
class SimOptionProgressRunnable(val kind: Int, private val view: CircleProgressView) : Runnable {
    override fun run() {
        view.resetToZeroValue()
    }
}
