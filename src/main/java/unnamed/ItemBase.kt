package unnamed

/**
 * Base class of the items.
 */
abstract class ItemBase
