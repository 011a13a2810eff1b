/*
 * Serializes a List through one element serializer. Decoding fills an ArrayList builder, and that
 * builder is handed back as the list itself. Encoding opens a collection of the list's size and
 * writes each element at its index.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeCollection

internal class ListSerializer<E>(
    private val element: KSerializer<E>
) : CollectionSerializer<E, List<E>, ArrayList<E>>() {

    override val descriptor: SerialDescriptor = ListDescriptor(element.descriptor)

    override fun createBuilder(): ArrayList<E> = arrayListOf()

    override fun builderSize(builder: ArrayList<E>): Int = builder.size

    /**
     * The builder is returned as is, with no copy.
     */
    override fun toResult(builder: ArrayList<E>): List<E> = builder

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ArrayList<E>, checkIndex: Boolean) {
        // The element is inserted at its decoded index, so indexes must arrive in order from 0 up
        // to the builder's current size.
        builder.add(index, decoder.decodeSerializableElement(descriptor, index, element, null))
    }

    override fun serialize(encoder: Encoder, value: List<E>) {
        val size = value.size
        encoder.encodeCollection(descriptor, size) {
            val iterator: Iterator<E> = value.iterator()
            for (index in 0 until size) {
                encodeSerializableElement(descriptor, index, element, iterator.next())
            }
        }
    }
}
