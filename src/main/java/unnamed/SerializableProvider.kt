package unnamed

import java.io.Serializable

/**
 * With a single abstract method, a lambda can be passed wherever one is expected.
 */
internal fun interface SerializableProvider<R> {
    fun provide(
        requestURL: HttpRequest,
        list: List<*>,
        context: RequestContext
    ): Serializable

}
