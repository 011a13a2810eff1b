package unnamed

/**
 * A named queue that scheduled jobs run on; a job's parent is the group it was scheduled on.
 */
class JobGroup(val name: String)
