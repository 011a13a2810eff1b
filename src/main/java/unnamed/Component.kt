package unnamed

/**
 * The first argument a [ThreeArgFunction] is invoked with.
 */
interface Component
