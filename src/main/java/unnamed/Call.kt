package unnamed

interface Call : Cloneable {

    fun request(): HttpRequest

    fun isExecuted(): Boolean

    fun enqueue(callback: FailureCallback)

    fun cancel()

    interface Factory {
        // Returns ApiCall, not Call, for each request.
        fun newCall(request: HttpRequest): ApiCall
    }
}
