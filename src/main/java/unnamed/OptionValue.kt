package unnamed

/**
 * The value [PlayerControls.getOption] gives for a [Descriptor].
 */
interface OptionValue
