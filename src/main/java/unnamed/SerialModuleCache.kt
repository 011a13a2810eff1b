package unnamed

/**
 * The per-codec cache of values worked out from descriptors; a codec starts with an empty one.
 */
class SerialModuleCache
