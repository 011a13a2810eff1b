package com.jalletec.android.domain.exception

import java.io.IOException

/**
 * A failed call to the self-care web services: no connection, an error status, a missing body or
 * a body the parser rejects. The message is the one the user is shown.
 */
class NetworkOperationException(message: String?, cause: Throwable? = null) : IOException(message, cause)
