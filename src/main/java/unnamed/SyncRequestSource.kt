/*
 * Declares a request built by a suspending transform of T, and a Flow of T.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.Flow

internal interface SyncRequestSource<T> {
    suspend fun sendRequest(transform: suspend (T) -> T): T
    val flow: Flow<T>
}
