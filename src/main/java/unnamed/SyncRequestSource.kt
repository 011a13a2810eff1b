package unnamed

import kotlin.jvm.functions.Function2

internal interface SyncRequestSource<T> {
    suspend fun sendRequest(block: Function2<*, *, *>): Any
    fun getFlow(): Flow2<T>
}
