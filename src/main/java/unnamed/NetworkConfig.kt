/*
 * Holds shared network settings: work constraints requiring a connected network, and one OkHttp
 * client whose call, read and connect timeouts are each sixty seconds.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object NetworkConfig {

    val TIMEOUT_UNIT = TimeUnit.MINUTES


    val DEFAULT_CONSTRAINTS = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .setRequiresBatteryNotLow(false)
        .build()

    val HTTP_CLIENT: OkHttpClient = OkHttpClient.Builder()
        .callTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .build()
}
