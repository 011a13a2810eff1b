/*
 * Decodes a collection by filling a mutable builder one element at a time and converting it at the
 * end. deserialize creates the builder and opens the structure. It then hands each element to
 * readElement at its shifted index until the end marker, and finally closes the structure and
 * returns toResult.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

/**
 * A generic serializer for subtypes of [Collection]. It uses a [Builder] to store temporary data.
 */
@OptIn(ExperimentalSerializationApi::class)
public abstract class CollectionSerializer<Element, Collection, Builder> : KSerializer<Collection> {

  public abstract fun toResult(builder: Builder): Collection

  final override fun deserialize(decoder: Decoder): Collection {
    val builder = createBuilder()
    // Decoded indices are offset by the builder's starting size, so a builder that already holds 2
    // items stores decoded index 0 at 2, after the existing ones.
    val startIndex = builderSize(builder)
    val compositeDecoder = decoder.beginStructure(descriptor)
    compositeDecoder.decodeSequentially()
    while (true) {
      val index = compositeDecoder.decodeElementIndex(descriptor)
      // -1 marks the end of the encoded collection
      if (index == -1) {
        compositeDecoder.endStructure(descriptor)
        return toResult(builder)
      }
      readElement(compositeDecoder, index + startIndex, builder, true)
    }
  }

  public abstract fun createBuilder(): Builder

  public abstract fun builderSize(builder: Builder): Int

  public abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder, checkIndex: Boolean)
}
