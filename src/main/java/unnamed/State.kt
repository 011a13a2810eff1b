package unnamed

/**
 * Marks the states of a cancellable continuation that has not completed yet.
 */
interface State
