/*
 * A KoinComponent whose getKoin returns the component's own koinInstance instead of the global
 * Koin, so its injections resolve there.
 */
package unnamed

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Abstract definition for every object with access to its own Koin instance
 * (a Koin component whose Koin is [koinInstance]).
 */

interface CustomKoinComponent : KoinComponent {

    /** The Koin this component resolves from. */
    val koinInstance: Koin

    override fun getKoin(): Koin = koinInstance
}
