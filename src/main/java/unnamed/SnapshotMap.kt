/*
 * A Map that can also return a snapshot typed only as Any.
 */
package unnamed

interface SnapshotMap<K, V> : Map<K, V> {
    fun toSnapshot(): Any
}
