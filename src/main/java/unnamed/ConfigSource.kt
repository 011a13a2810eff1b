/*
 * Namespace interface whose nested Provider returns one setting's current value.
 */
package unnamed

/**
 * Where a configuration value comes from.
 */
interface ConfigSource {

    /** Hands out the current value of one setting. */
    interface Provider {
        fun get(): Any?
    }
}
