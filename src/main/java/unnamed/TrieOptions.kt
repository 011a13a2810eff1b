/*
 * Holds an ordered list of byte-string options beside an int-array trie that encodes them, and
 * builds that trie recursively. The list side gives read-only access and answers lookups only for
 * ByteString elements. buildTrieRecursive walks a range of options one byte position at a time and
 * writes each node as ints into a SegmentedBuffer. It collects child nodes in a separate buffer
 * that is appended after the parent, so child offsets are known before the children are written.
 * Options that share a byte at a position must be adjacent, as in sorted order.
 */
package unnamed

import java.util.RandomAccess

/**
 * Immutable list of byte-string options together with their encoded trie.
 */
class TrieOptions(
  /** The options, in list order. */
  val segments: Array<ByteString>,
  /** The encoded trie. */
  val trie: IntArray
) : AbstractList<Any?>(), RandomAccess {
  override fun get(index: Int) = segments[index]
  override val size get() = segments.size

  /**
   * Only ByteString values can match, so any other type gives false or -1 without a scan.
   */
  override fun contains(element: Any?) = if (element !is ByteString) false else super.contains(element)
  override fun indexOf(element: Any?) = if (element !is ByteString) -1 else super.indexOf(element)
  override fun lastIndexOf(element: Any?) = if (element !is ByteString) -1 else super.lastIndexOf(element)

  companion object {
    // Encodes options fromIndex until toIndex, which share their first byteStringOffset bytes, as
    // one node at nodeOffset. indexes supplies the value written for each option's leaf.
    fun buildTrieRecursive(
      nodeOffset: Long,
      node: SegmentedBuffer,
      byteStringOffset: Int,
      segments: ArrayList<ByteString>,
      fromIndex: Int,
      toIndex: Int,
      indexes: ArrayList<Number>
    ) {
      // An empty range is rejected, and every option must be at least byteStringOffset long.
      require(fromIndex < toIndex)

      for (index in fromIndex until toIndex) {
        val byteString = segments[index]
        require(byteString.size() >= byteStringOffset)
      }

      var fromIndex = fromIndex
      var from = segments[fromIndex]
      val to = segments[toIndex - 1]

      var selectChoiceWhenAmbiguous = -1

      // An option ending exactly here is selected when no further byte matches.
      if (byteStringOffset == from.size()) {
        // The option that ends here is removed from the range, so the byte comparisons below see
        // only longer options.
        selectChoiceWhenAmbiguous = indexes[fromIndex].toInt()
        fromIndex++
        from = segments[fromIndex]
      }

      // If there isn't a common prefix of the range below this node, branch.

      if (from.getByte(byteStringOffset) != to.getByte(byteStringOffset)) {
        // A select node lists each distinct next byte once; for "a", "b", "c" at offset 0 the
        // count is 3.
        var selectChoiceCount = 1
        for (i in fromIndex + 1 until toIndex) {
          if (segments[i - 1].getByte(byteStringOffset) != segments[i].getByte(byteStringOffset)) {
            selectChoiceCount++
          }
        }

        // Children start after this node's two header values and its byte and pointer pairs.
        val childNodesOffset = nodeOffset + node.size / 4 + 2 + selectChoiceCount * 2

        // Layout: count, ambiguous choice, the distinct bytes, then one pointer per byte. For "a",
        // "b", "c" with indexes 0, 1, 2 this gives 3, -1, the three bytes, then 0, 1, 2.
        node.writeInt(selectChoiceCount)
        node.writeInt(selectChoiceWhenAmbiguous)

        for (i in fromIndex until toIndex) {
          val rangeByte = segments[i].getByte(byteStringOffset)
          if (i == fromIndex || rangeByte != segments[i - 1].getByte(byteStringOffset)) {
            node.writeInt(rangeByte.toInt() and 0xff) // Compare bytes unsigned.
          }
        }

        val bufferedChildren = SegmentedBuffer()

        var rangeStart = fromIndex
        while (rangeStart < toIndex) {
          val rangeByte = segments[rangeStart].getByte(byteStringOffset)

          var rangeEnd = toIndex
          for (i in rangeStart + 1 until toIndex) {
            if (rangeByte != segments[i].getByte(byteStringOffset)) {
              rangeEnd = i
              break
            }
          }

          // A lone option that ends right after this byte gets its index written directly;
          // otherwise a child node is needed.
          if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == segments[rangeStart].size()) {
            node.writeInt(indexes[rangeStart].toInt())
          } else {
            // The child's offset is where this node's children start plus the space earlier
            // children already take, negated so it can't be read as an index.
            node.writeInt((bufferedChildren.size / 4 + childNodesOffset).toInt() * -1)
            buildTrieRecursive(childNodesOffset, bufferedChildren, byteStringOffset + 1, segments, rangeStart, rangeEnd, indexes)
          }

          rangeStart = rangeEnd
        }

        node.writeBuffer(bufferedChildren)

        return
      }

      // Count the bytes shared by every option in the range.

      val sharedPrefixLength = minOf(from.size(), to.size())
      var scanByteCount = 0
      while (byteStringOffset + scanByteCount < sharedPrefixLength) {
        if (from.getByte(byteStringOffset + scanByteCount) != to.getByte(byteStringOffset + scanByteCount)) break
        scanByteCount++
      }

      // The +1 reserves the single pointer slot after the scanned bytes.
      val childNodesOffset = nodeOffset + node.size / 4 + 2 + scanByteCount + 1

      // A scan node stores the negated shared byte count, the ambiguous choice, the bytes, then
      // one pointer. For "abc" and "abd" at offset 0 it scans 2 bytes and points to a select node
      // for c and d.
      node.writeInt(-scanByteCount)
      node.writeInt(selectChoiceWhenAmbiguous)

      for (i in byteStringOffset until byteStringOffset + scanByteCount) {
        node.writeInt(from.getByte(i).toInt() and 0xff) // Compare bytes unsigned.
      }

      // With one option left, the scan must reach exactly its end, so its index becomes the
      // pointer.
      if (fromIndex + 1 == toIndex) {
        check(byteStringOffset + scanByteCount == segments[fromIndex].size())
        node.writeInt(indexes[fromIndex].toInt())
      } else {
        val bufferedChildren = SegmentedBuffer()
        node.writeInt((bufferedChildren.size / 4 + childNodesOffset).toInt() * -1)
        val byteStringOffsetNext = byteStringOffset + scanByteCount
        buildTrieRecursive(childNodesOffset, bufferedChildren, byteStringOffsetNext, segments, fromIndex, toIndex, indexes)
        node.writeBuffer(bufferedChildren)
      }
    }
  }
}
