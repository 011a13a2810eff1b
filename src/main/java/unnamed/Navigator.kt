package unnamed

/**
 * Opens the screens a presenter leads to.
 */
interface Navigator
