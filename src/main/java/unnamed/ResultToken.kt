package unnamed

/**
 * Stands for a result a [ResultSource] has started to create.
 */
class ResultToken
