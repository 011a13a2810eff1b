/*
 * Pairs a fixed string key with a mutable value that starts null.
 */
package unnamed

internal class KeyedHolder<T>(val key: String) {
    var value: T? = null
}
