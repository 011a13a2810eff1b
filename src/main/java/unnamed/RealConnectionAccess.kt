/*
 * Kotlin views over OkHttp's RealConnection: route and handshake call its accessors, and
 * noNewExchanges sets its flag while holding the connection's own monitor lock.
 */
package unnamed

import okhttp3.Handshake
import okhttp3.Route
import okhttp3.internal.connection.RealConnection

/**
 * The route the connection was made on.
 */
val RealConnection.route: Route
    get() = route()

/**
 * The connection's TLS handshake, or null for plain HTTP.
 */
val RealConnection.handshake: Handshake?
    get() = handshake()

/**
 * Stops the connection from carrying any further exchange.
 */
fun RealConnection.noNewExchanges() {
    synchronized(this) { noNewExchanges = true }
}
