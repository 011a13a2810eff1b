package unnamed

import okhttp3.Callback
import okhttp3.Request

interface Call : Cloneable {

    fun request(): Request

    fun isExecuted(): Boolean

    fun enqueue(callback: Callback)

    fun cancel()

    interface Factory {
        // Returns an okhttp3.Call, not this Call, for each request.
        fun newCall(request: Request): okhttp3.Call
    }
}
