package unnamed

abstract class UseCase<T, Params> constructor(
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : BaseObject() {

    /**
     * The JobExecutor argument is exposed as a ThreadExecutor.
     */
    val threadExecutor: ThreadExecutor = threadExecutor

    val postExecutionThread: PostExecutionThread = postExecutionThread

    init {
        lazy { RlProvider() }
    }
}
