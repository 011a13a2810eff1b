package unnamed

/**
 * An [ObservableUseCase] built on the shared thread executor and post-execution thread.
 */
abstract class UseCase<T, Params> constructor(
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<T, Params>(threadExecutor, postExecutionThread)
