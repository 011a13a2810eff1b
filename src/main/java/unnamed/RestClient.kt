/*
 * Holds the process-wide OkHttp client and a Gson with custom readers. Every call goes through
 * Request.execute, which accepts only a successful reply that has a body. fetchObject parses that
 * body into a class, and downloadFile streams it to disk. Both helpers close the response when
 * they finish, and every HTTP failure reaches the caller as a NetworkOperationException.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.jalletec.android.domain.entities.response.apn_mms.InfoEntity
import com.jalletec.android.domain.entities.response.apn_mms.InfoEntityDeserializer
import com.jalletec.android.domain.entities.response.get_sim_options.BundleArrayList
import com.jalletec.android.domain.entities.response.get_sim_options.BundleArrayListDeserializer
import com.jalletec.android.domain.entities.response.get_sim_options.BundleElementArrayList
import com.jalletec.android.domain.entities.response.get_sim_options.BundleElementArrayListDeserializer
import com.jalletec.android.domain.entities.response.get_ttm_messages.TtmMessageList
import com.jalletec.android.domain.entities.response.get_ttm_messages.TtmMessageListDeserializer
import com.jalletec.android.domain.entities.response.get_ttm_tickets.TtmTicketList
import com.jalletec.android.domain.entities.response.get_ttm_tickets.TtmTicketListDeserializer
import com.jalletec.android.domain.exception.NetworkOperationException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Shared singleton that wraps the HTTP Rest APIs
 */
object RestClient {
    /**
     * The http client
     */
    lateinit var httpClient: OkHttpClient

    /**
     * The JSON parser
     */
    lateinit var gson: Gson

    init {
        // The client comes from NetworkConfig, so every call made here shares that one instance
        // and its configuration.
        httpClient = NetworkConfig.HTTP_CLIENT
        // The replies send a single item where a list may come, and an empty string where the SIM
        // info may come; these readers accept each shape.
        gson = GsonBuilder()
            .registerTypeAdapter(BundleArrayList::class.java, BundleArrayListDeserializer())
            .registerTypeAdapter(BundleElementArrayList::class.java, BundleElementArrayListDeserializer())
            .registerTypeAdapter(TtmTicketList::class.java, TtmTicketListDeserializer())
            .registerTypeAdapter(TtmMessageList::class.java, TtmMessageListDeserializer())
            .registerTypeAdapter(InfoEntity::class.java, InfoEntityDeserializer())
            .create()
    }

    /**
     * Download a file and write it in the given directory
     *
     * @param url The request url
     * @param dirPath The output directory path
     * @param fileName The output file name
     */
    fun downloadFile(url: String, dirPath: String, fileName: String) {
        // Inside the object, build().execute() is the Request extension below, so a non-success
        // reply throws before the body is read.
        Request.Builder().apply {
            url(url)
        }.build().execute().use { response ->
            val input = (response.body
                    ?: throw NetworkOperationException("Si è verificato un errore, riprova più tardi")).byteStream()

            val dir = File(dirPath)
            // Missing parent directories are created first, and FileOutputStream overwrites any
            // existing file with the same name.
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // If the file cannot be opened, FileOutputStream throws FileNotFoundException, which
            // reaches the caller without being converted.
            val file = File(dir, fileName)

            // Both streams close when copying ends or fails; a failure midway leaves a partial
            // file behind.
            input.use { stream ->
                FileOutputStream(file).use { output ->
                    stream?.copyTo(output)
                }
            }
        }
    }


    /**
     * Listener interface to intercept relevant events such as onSuccess and onFinish
     */
    interface Listener {

        fun onSuccess(set: LinkedHashSet<Listener>)
        fun onFinish()

    }

    /**
     * The registered listeners
     */
    val listeners = linkedSetOf<Listener>()



    /**
     * Execute this request
     *
     * @return The execution result
     */
    fun Request.execute(): Response {
        // IO failures go through toNetworkException, and JSON syntax failures become the generic
        // network error.
        try {
            // apply returns the same response after its checks. The caller owns that response and
            // must close it, as fetchObject and downloadFile do with use.
            return httpClient.newCall(this).execute().apply {
                // Only successful responses that carry a body are returned. Any other response
                // throws.
                if (!isSuccessful) {
                    throw NetworkOperationException("Si è verificato un errore, riprova più tardi")
                }
                body ?: throw NetworkOperationException("Si è verificato un errore, riprova più tardi")
            }
        } catch (ex: IOException) {
            // The extension defers to RequestUtils, so an IOException becomes the generic
            // NetworkOperationException with the original as its cause.
            throw ex.toNetworkException()
        } catch (ex: JsonSyntaxException) {
            throw NetworkOperationException("Si è verificato un errore, riprova più tardi")
        }
    }

    /**
     * Executes this request and parses the result using the specified class instance
     *
     * @param clazz The generic class that is use to parse the json content
     * @return The parsed result of the request execution
     */
    fun Request.fetchObject(clazz: Class<*>): Any? {
        // The response is closed once parsing ends, and a missing body is passed to the parser as
        // an empty string.
        return execute().use { response ->
            val body = response.body
            try {
                // string() reads the whole reply into memory once. Gson returns null for an empty
                // string, so a missing body yields null rather than an error.
                gson.fromJson(body?.string() ?: "", clazz)
            } catch (ex: JsonSyntaxException) {
                // Malformed JSON reports the generic message without keeping the parse error as
                // its cause.
                throw NetworkOperationException("Si è verificato un errore, riprova più tardi")
            }
        }
    }
}
