/*
 * Declares a player control surface: setters for enabled state, name, timeout, index and indexed
 * items, state and option readers, and reset or clear; getOptionOrNull may yield null, getOption
 * may not.
 */
package unnamed

interface PlayerControls {

    fun setEnabled(enabled: Boolean)

    fun setName(name: String)

    fun setTimeout(timeout: Long)

    fun setIndex(index: Int)

    fun setItemAt(item: Item, index: Int)

    fun getState(): PlayerControlsState

    fun reset()

    fun clear()

    fun getOption(descriptor: Descriptor): OptionValue

    fun getOptionOrNull(descriptor: Descriptor): OptionValue?

    fun <T> setValue(setting: Setting<in T>, value: T)


}
