package unnamed

/**
 * State of a job that has not completed and keeps a handler list: [self] gives that list, and
 * [isValid] tells whether the job is active.
 */
interface StateNode {
    fun isValid(): Boolean

    fun self(): SelfValue
}
