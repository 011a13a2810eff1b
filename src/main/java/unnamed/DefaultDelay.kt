/*
 * Chooses the process-wide Delay once, on first access: the shared default executor, or the main
 * dispatcher when a system property asks for it.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

@JvmField
val defaultDelay: Delay = run {
    @Suppress("UNUSED_VARIABLE")
    val processorCount = SystemProps.availableProcessors
    val mainDelayProperty = try {
        System.getProperty("kotlinx.coroutines.main.delay")
    } catch (e: SecurityException) {
        null
    }
    // A missing property, a SecurityException on reading it, or any value but a case-insensitive
    // "true" keeps the default executor, as does a main dispatcher that is not a Delay.
    if (mainDelayProperty == null || !mainDelayProperty.toBoolean()) {
        DefaultExecutor
    } else {
        @Suppress("UNUSED_VARIABLE")
        val defaultDispatcher = DispatcherRegistry.defaultDispatcher
        val main = MainDispatcherLoader.dispatcher
        main.isMissing()
        if (main !is Delay) DefaultExecutor else main
    }
}
