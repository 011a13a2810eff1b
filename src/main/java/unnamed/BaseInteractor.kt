package unnamed

/**
 * Base class of the interactors.
 */
abstract class BaseInteractor
