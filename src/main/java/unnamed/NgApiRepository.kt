/*
 * Fetches the NG configuration for platform "android", sending the SDK level, a token and a
 * URL-encoded device name. On a successful result it stores parts of the response through
 * SessionManager. Content URLs and feature flags are saved when non-null, app grants when
 * non-empty, and message UUIDs when messages is present. Non-success results are returned as
 * received, with nothing stored.
 */
package unnamed

import android.os.Build
import com.jalletec.android.domain.entities.config.NGConfigResponse
import java.net.URLEncoder

class NgApiRepository constructor(
    val apiClient: NGApiClient,
    val sharePrefRepository: SessionManager
) {
    //                                                                                                              Get Ng Configuration
    //------------------------------------------------------------------------------------------------------------------------
    suspend fun getConfig(token: String): ApiResult<NGConfigResponse> {
        val sdkVersion = Build.VERSION.SDK_INT.toString()
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // This keeps the manufacturer from appearing twice. With manufacturer "Maker", model
        // "Maker X1" gives "MAKER X1", and model "X1" also gives "MAKER X1". startsWith is
        // case-sensitive, so model "maker X1" gives "MAKER MAKER X1".
        val deviceName = if (model.startsWith(manufacturer)) {
            model.uppercase()
        } else {
            "$manufacturer $model".uppercase()
        }
        // Retrofit's create builds the NGApiService proxy on every call. URLEncoder turns the
        // space in "MAKER X1" into "MAKER+X1".
        return apiClient.retrofit.create(NGApiService::class.java)
            .fetchConfig(
                "android",
                sdkVersion,
                token,
                URLEncoder.encode(deviceName, "utf-8")
            )
            .await()
            .also {
                // Because also returns the original result, callers get the ApiResult unchanged
                // whether or not anything was stored.
                if (it is ApiResult.Success) {
                    it.data?.let {
                        if (it.contentUrls != null) {
                            sharePrefRepository.setContentUrls(it.contentUrls)
                        }
                    }
                    it.data?.let {
                        if (it.appGrant.isNotEmpty()) {
                            sharePrefRepository.setAppGrants(it.appGrant)
                        }
                    }
                    it.data?.let {
                        if (it.featureFlags != null) {
                            sharePrefRepository.setFeatureFlags(it.featureFlags)
                        }
                    }
                    // Only each message's uuid is kept, collected into an ArrayList before saving.
                    it.data?.let {
                        it.messages?.let { list ->
                            sharePrefRepository.setItems(
                                list.mapTo(ArrayList()) { item ->
                                    item.uuid
                                }
                            )
                        }
                    }
                }
            }
    }

}
