package unnamed

/**
 * A queue that scheduled jobs run on; a job's parent is the group it was scheduled on.
 */
class JobGroup
