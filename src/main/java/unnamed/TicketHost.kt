/*
 * Gives ticket helpers the hosting activity, which is null while the fragment is detached.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * The screen listing the assistance tickets: a ticket's messages open in its activity.
 */
interface TicketHost {
    fun activity(): FragmentActivity?
}
