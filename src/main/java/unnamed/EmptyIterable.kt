package unnamed

internal object EmptyIterable : ObjectIterable, WindowedIterable {
  override fun iterator(): Iterator<Nothing> = EmptyIterator
  /**
   * Taking or dropping from nothing is still nothing, so it returns itself.
   */
  override fun take(n: Int): ObjectIterable = this
  override fun drop(n: Int): ObjectIterable = this
}
