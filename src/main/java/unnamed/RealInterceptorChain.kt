package unnamed

import okhttp3.Request

/**
 * The chain as its last interceptor sees it: the request to send and the exchange that carries it,
 * null until a connection has been found.
 */
class RealInterceptorChain(val request: Request, val exchange: Exchange?)
