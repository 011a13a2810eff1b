/*
 * The file-wide opt-in permits the internal Delay API, and instance returns defaultDelay afresh on
 * each read.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * The Delay a dispatcher lends when it does not implement Delay itself.
 */
object FallbackDelay {
    val instance: Delay
        get() = defaultDelay
}
