/*
 * Only the string form is exposed; implementers decide how ids map to it.
 */
package unnamed

/**
 * An id that stands for its string [value].
 */
interface ResourceIds {
    val value: String
}
