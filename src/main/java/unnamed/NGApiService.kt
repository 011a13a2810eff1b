package unnamed

import com.jalletec.android.domain.entities.config.NGConfigResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The NG config service: feature flags, content addresses, messages, versions and app grants for
 * one platform, OS version and device.
 */
interface NGApiService {

    /**
     * [deviceName] comes already URL-encoded.
     */
    @GET("config")
    fun fetchConfig(
        @Query("platform") platform: String,
        @Query("os_version") osVersion: String,
        @Header("Authorization") token: String,
        @Query(value = "device", encoded = true) deviceName: String
    ): Call<NGConfigResponse>
}
