package unnamed

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.Route
import okhttp3.internal.connection.RouteDatabase
import okhttp3.internal.toImmutableList

/**
 * Holds the state for choosing routes to an address, starting with the proxy servers to try.
 */
class RouteSelector(
        val address: Address,
        val routeDatabase: RouteDatabase,
        call: Call,
        val eventListener: ScreenFactory
) {
    val call: Call = call

    /* State for negotiating the next proxy to use. */
    var proxies = listOf<Proxy>()
    var nextProxyIndex: Int = 0

    /* State for negotiating the next socket address to use. */
    var inetSocketAddresses = listOf<InetSocketAddress>()

    /* State for negotiating the next route to use. */
    val postponedRoutes = mutableListOf<Route>()

    init {
        // Proxies are chosen once, at construction, and iteration starts at the first one.
        resetNextProxy(address.url, address.proxy)
    }

    /** Prepares the proxy servers to try. */
    private fun resetNextProxy(url: HttpUrl, proxy: Proxy?) {
        // An explicit proxy wins. A hostless URI or an empty or null selector result falls back to
        // NO_PROXY, so the list is never empty.
        fun selectProxies(): List<Proxy> {
            // If the user specifies a proxy, try that and only that.
            if (proxy != null) return listOf(proxy)

            // If the URI lacks a host (as in "http://</"), don't call the ProxySelector.
            val uri = url.toUri()
            if (uri.host == null) return listOf(Proxy.NO_PROXY)

            // Try each of the ProxySelector choices until one connection succeeds.
            val proxiesOrNull = address.proxySelector.select(uri)
            if (proxiesOrNull.isNullOrEmpty()) return listOf(Proxy.NO_PROXY)

            return proxiesOrNull.toImmutableList()
        }

        proxies = selectProxies()
        // Resetting the index restarts iteration from the first proxy.
        nextProxyIndex = 0
    }

    class Selection(
            val routes: List<Route>
    ) {
        /**
         * Position of the next route to hand out, starting at the first.
         */
        var index: Int = 0
    }
}
