/*
 * invoke only forwards to execute, so implementations override execute alone. params may be null.
 */
package unnamed

/**
 * A use case that runs at once on the caller's thread and returns its result; callers use
 * [execute] or call the use case itself.
 */
interface SyncUseCase<in Params, out Result> {
    fun execute(params: Params?): Result

    operator fun invoke(params: Params?): Result = execute(params)
}
