package unnamed

/**
 * Turns a self-care reply into the signal of a use case's Observable.
 */
object Analytics {

    /**
     * Emits [value] when [ok] is 1, the services' success flag; any other flag fails [emitter]
     * with the reply's [message].
     */
    @JvmStatic
    fun emitResult(emitter: Observable.ResultEmitter<Any?>, ok: Int, message: String?, value: Any?) {
        if (ok == 1) {
            emitter.emit(value)
        } else {
            emitter.onError(Throwable(message))
        }
    }

    /**
     * A provider that asks [provider] once, on the first get, and hands out that value from then on.
     */
    @JvmStatic
    fun <T> toProvider(provider: com.google.firebase.inject.Provider<T>): com.google.firebase.inject.Provider<T> =
        com.google.firebase.components.Lazy(provider)
}
