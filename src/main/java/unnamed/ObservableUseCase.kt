/*
 * Base for use cases that build an Observable of T from nullable params and hold a task executor
 * and a post-execution thread.
 */
package unnamed

abstract class ObservableUseCase<out T, in Params>(val threadExecutor: TaskExecutor, val postExecutionThread: PostExecutionThread) : BaseUseCase() {

    abstract fun buildObservable(params: Params?): Observable<T>
}
