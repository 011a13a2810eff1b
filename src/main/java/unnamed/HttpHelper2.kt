package unnamed

import com.google.gson.JsonSyntaxException
import com.jalletec.android.domain.exception.NetworkOperationException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Shared singleton that wraps the HTTP Rest APIs
 */
object HttpHelper2 {
    /**
     * The http client
     */
    lateinit var httpClient: k01

    /**
     * The JSON parser
     */
    lateinit var gson: pe0


    /**
     * Download a file and write it in the given directory
     *
     * @param url The request url
     * @param dirPath The output directory path
     * @param fileName The output file name
     */
    fun downloadFile(url: String, dirPath: String, fileName: String) {
        pc1.a().apply {
            g(url)
        }.b().execute().use { response ->
            val input = (response.v
                    ?: throw NetworkOperationException("Si è verificato un errore, riprova più tardi")).e().e0()

            val dir = File(dirPath)
            // Missing parent directories are created first, and FileOutputStream overwrites any
            // existing file with the same name.
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, fileName)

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
    fun pc1.execute(): kd1 {
        // IO failures go through toNetworkException, and JSON syntax failures become the generic
        // network error.
        try {
            return httpClient.a(this).c().apply {
                // Only responses that pass c() and carry a body are returned. Any other response
                // throws.
                if (!c()) {
                    throw NetworkOperationException("Si è verificato un errore, riprova più tardi")
                }
                v ?: throw NetworkOperationException("Si è verificato un errore, riprova più tardi")
            }
        } catch (ex: IOException) {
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
    fun pc1.fetchObject(clazz: Class<*>): Any? {
        // The response is closed once parsing ends, and a missing body is passed to the parser as
        // an empty string.
        return execute().use { response ->
            val body = response.v
            gson.d(body?.f() ?: "", clazz)
        }
    }
}
