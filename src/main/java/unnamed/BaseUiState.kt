package unnamed

/**
 * Base class of the UI states.
 */
abstract class BaseUiState
