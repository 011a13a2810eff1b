/*
 * Every operator wraps its upstream in a new OnSubscribe that subscribes an intermediate
 * Subscriber to it, so a chain is entered from the outside in. For example, in
 * create(d).map(f).subscribeOn(io).observeOn(main).subscribeWith(s), observeOn subscribes a relay,
 * subscribeOn hands the rest to io, and map then subscribes to create, whose dispatcher runs on
 * io. Values then flow back out: f is applied on io and the relay reposts each signal to main for
 * s.
 */
package unnamed

import java.util.concurrent.Executor

/**
 * The small reactive source the use cases return. It is cold: nothing runs until [subscribeWith];
 * then the source runs once for that subscriber, on the executor [subscribeOn] names (else on the
 * caller's thread), and its signals reach the subscriber on the executor [observeOn] names. A
 * failure thrown by the source reaches the subscriber's onError; a disposed subscriber gets no
 * more signals.
 */
open class Observable<out T>(private val source: OnSubscribe<T>) {

    /** Calls [callable] for each subscriber and signals its value, then completes. */
    constructor(callable: () -> T) : this(OnSubscribe { subscriber ->
        subscriber.onNext(callable())
        // onComplete is only reached if callable returns. If callable throws, it is skipped and
        // subscribeWith turns the exception into onError.
        subscriber.onComplete()
    })

    /** Lets [dispatcher] answer each subscriber through a [ResultEmitter]. */
    @Suppress("UNCHECKED_CAST")
    constructor(dispatcher: ResponseDispatcher) : this(OnSubscribe { subscriber ->
        dispatcher.sendResponse(ResultEmitter(subscriber as Subscriber<Any?>))
    })

    /** Runs for each subscriber and signals it what the source produces. */
    fun interface OnSubscribe<out T> {
        fun subscribe(subscriber: Subscriber<T>)
    }

    /** Receives what an Observable signals: values, then a completion or a failure. */
    abstract class Subscriber<in T> {
        /**
         * The flag is volatile because dispose may run on one thread while observeOn's delivery
         * tasks read it on an executor thread.
         */
        @Volatile
        var isDisposed = false
            private set

        /** Stops the signals still on their way to this subscriber. */
        fun dispose() {
            // Only sets the flag; running work is not interrupted, and the flag takes effect where
            // deliveries check it, as observeOn's do.
            isDisposed = true
        }

        abstract fun onNext(value: T)

        abstract fun onError(e: Throwable)

        open fun onComplete() {}
    }

    /** Hands a single answer to a subscriber: [emit] a value, or fail with [onError]. */
    class ResultEmitter<in T>(private val subscriber: Subscriber<T>) {
        fun emit(value: T) {
            // Each emit is one onNext followed at once by onComplete.
            subscriber.onNext(value)
            subscriber.onComplete()
        }

        fun onError(e: Throwable) {
            subscriber.onError(e)
        }
    }

    /** The subscribers opened on one owner, disposed together; one added later is disposed at once. */
    class Subscriptions {
        private val subscribers = ArrayList<Subscriber<*>>()

        /**
         * Volatile so it can be read without the lock; it is only written inside dispose, under
         * the lock.
         */
        @Volatile
        var isDisposed = false
            private set

        @Synchronized
        fun add(subscriber: Subscriber<*>) {
            // The flag is checked under the same lock that dispose holds. So a subscriber added
            // during or after dispose is disposed at once rather than kept.
            if (isDisposed) subscriber.dispose() else subscribers.add(subscriber)
        }

        @Synchronized
        fun dispose() {
            isDisposed = true
            subscribers.forEach { it.dispose() }
            // Clearing drops the references, so a repeated dispose only sets the flag again.
            subscribers.clear()
        }
    }

    /** Subscribes [subscriber] and returns it, so it can be disposed later. */
    fun <S : Subscriber<T>> subscribeWith(subscriber: S): S {
        try {
            // Any exception thrown synchronously while subscribing becomes onError, including one
            // from a downstream onNext. After subscribeOn has moved the work to another executor,
            // the inner subscribeWith on that executor catches it instead.
            source.subscribe(subscriber)
        } catch (e: Throwable) {
            subscriber.onError(e)
        }
        return subscriber
    }

    /** The same source, run on [executor] for each subscriber. */
    fun subscribeOn(executor: Executor): Observable<T> = Observable(OnSubscribe { subscriber ->
        executor.execute { subscribeWith(subscriber) }
    })

    /** The same signals, delivered on [executor]. */
    fun observeOn(executor: Executor): Observable<T> = Observable(OnSubscribe { subscriber ->
        subscribeWith(object : Subscriber<T>() {
            override fun onNext(value: @UnsafeVariance T) = executor.execute {
                // The disposed check runs on the executor at delivery time. So a subscriber
                // disposed after a signal was queued still receives nothing.
                if (!subscriber.isDisposed) subscriber.onNext(value)
            }

            override fun onError(e: Throwable) = executor.execute {
                if (!subscriber.isDisposed) subscriber.onError(e)
            }

            // Every signal is a separate task, so onNext comes before onComplete only if the
            // executor runs tasks in submission order.
            override fun onComplete() = executor.execute {
                if (!subscriber.isDisposed) subscriber.onComplete()
            }
        })
    })

    /** Each value turned by [mapper]; a failing mapper fails the subscriber. */
    fun <R> map(mapper: (T) -> R): Observable<R> = Observable(OnSubscribe { subscriber ->
        subscribeWith(object : Subscriber<T>() {
            override fun onNext(value: @UnsafeVariance T) {
                // If mapper throws, that value becomes onError and return skips onNext. For
                // example, map { it.length } turns onNext("abc") into onNext(3).
                val mapped = try {
                    mapper(value)
                } catch (e: Throwable) {
                    subscriber.onError(e)
                    return
                }
                subscriber.onNext(mapped)
            }

            override fun onError(e: Throwable) = subscriber.onError(e)

            override fun onComplete() = subscriber.onComplete()
        })
    })

    /**
     * The static create lets Java callers write Observable.create(d) and have the element type
     * inferred from the target.
     */
    companion object {
        /** The Observable whose subscribers [dispatcher] answers. */
        @JvmStatic
        fun <T> create(dispatcher: ResponseDispatcher): Observable<T> = Observable(dispatcher)
    }
}
