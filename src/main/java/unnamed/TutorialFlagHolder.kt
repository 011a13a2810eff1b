/*
 * Starts false, and @JvmField exposes flag to Java as a plain public field with no getter or
 * setter.
 */
package unnamed

/**
 * A boolean held by reference, so a click listener or a collector created now reads and sets it
 * later: whether the tutorial was opened from the info section, or whether a flow still drops.
 */
class TutorialFlagHolder {
    @JvmField
    var flag: Boolean = false
}
