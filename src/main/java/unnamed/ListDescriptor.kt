package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor

/**
 * Describes a list whose elements [elementDescriptor] describes.
 */
@OptIn(ExperimentalSerializationApi::class)
internal class ListDescriptor(elementDescriptor: SerialDescriptor) : SerialDescriptor by listSerialDescriptor(elementDescriptor)
