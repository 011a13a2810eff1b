/*
 * Helpers that every request path shares: client info appended to request URLs, and failures
 * folded into NetworkOperationException.
 */
package unnamed

import android.net.Uri
import com.jalletec.android.domain.exception.NetworkOperationException

/**
 * What every self-care call shares: the client's name and version in the query, and one error
 * type for every failure.
 */
object RequestUtils {

    const val GENERIC_ERROR = "Si è verificato un errore, riprova più tardi"

    /**
     * Adds the app's name, its version and the platform to the query of [builder].
     */
    @JvmStatic
    fun withClientInfo(builder: Uri.Builder, appName: String, appVersion: String): Uri.Builder {
        // Each call appends three more parameters, so calling it twice on one builder repeats
        // them. For app "x" and version "1.0", the query gains _app=x&_aver=1.0&_os=android.
        return builder
            .appendQueryParameter("_app", appName)
            .appendQueryParameter("_aver", appVersion)
            .appendQueryParameter("_os", "android")
    }

    /**
     * Turns any failure of a call into a [NetworkOperationException]; one already of that type is
     * kept as it is.
     */
    @JvmStatic
    fun toNetworkException(throwable: Throwable): NetworkOperationException {
        // Any other failure is wrapped with the generic message and kept as the cause.
        return throwable as? NetworkOperationException ?: NetworkOperationException(GENERIC_ERROR, throwable)
    }
}

/**
 * [RequestUtils.toNetworkException] of this failure, in the form RestClient calls it.
 */
fun Throwable.toNetworkException(): NetworkOperationException = RequestUtils.toNetworkException(this)
