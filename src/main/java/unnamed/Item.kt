package unnamed

/**
 * An item that [PlayerControls.setItemAt] places at an index.
 */
interface Item
