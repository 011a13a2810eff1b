/*
 * Contract for incomplete job states that JobSupport checks in isActive and its completion test.
 */
package unnamed

/**
 * State of a job that has not completed and keeps a handler list: [list] gives that list, and
 * [isActive] tells whether the job is active.
 */
interface Incomplete {
    fun isActive(): Boolean

    fun list(): NodeList
}
