/*
 * Only one tag exists, so every dialog using this enum shares MESSAGE.
 */
package unnamed

/**
 * Tags under which screens show their dialogs.
 */
enum class DialogTag {
    MESSAGE
}
