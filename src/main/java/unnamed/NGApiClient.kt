/*
 * Builds one Retrofit instance per client, using the shared NetworkConfig.HTTP_CLIENT for
 * transport and Gson for JSON bodies. The base URL is fixed when the client is constructed.
 */
package unnamed

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit client of the NG config service. The address comes from the system property
 * `my130.ngconfig.url` when set (a stand-in server), else the production one.
 */
class NGApiClient(baseUrl: String = BASE_URL) {

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(NetworkConfig.HTTP_CLIENT)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    companion object {
        const val URL_PROPERTY = "my130.ngconfig.url"

        // A getter, so the property is read on every access and a value set later only affects
        // clients built later. Retrofit rejects a base URL that does not end in a slash.
        val BASE_URL: String
            get() = System.getProperty(URL_PROPERTY) ?: "https://ngconfig.example/api/"
    }
}
