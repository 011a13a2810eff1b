/*
 * A single shared empty iterable; take and drop with any count return this same object.
 */
package unnamed

internal object EmptyIterable : ObjectIterable<Nothing>, WindowedIterable<Nothing> {
  override fun iterator(): Iterator<Nothing> = EmptyIterator
  override fun take(n: Int): ObjectIterable<Nothing> = this
  override fun drop(n: Int): ObjectIterable<Nothing> = this
}
