/*
 * Nothing is built or subscribed when the object is created; each call to invoke builds a fresh
 * Observable and subscribes the same observer to it again.
 */
package unnamed

/**
 * Subscribes [observer] to what [useCase] builds for [params]: the request runs on the use case's
 * thread executor, its signals come back on its post-execution thread. Returns the subscriber.
 */
class UseCaseSubscription<T, Params>(
    private val useCase: ObservableUseCase<T, Params>,
    private val params: Params?,
    private val observer: Observable.Subscriber<T>
) : () -> Observable.Subscriber<T> {
    override fun invoke(): Observable.Subscriber<T> =
        useCase.buildObservable(params)
            .subscribeOn(useCase.threadExecutor)
            .observeOn(useCase.postExecutionThread.scheduler)
            .subscribeWith(observer)
}
