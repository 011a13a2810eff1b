package unnamed

/**
 * A descriptor that keeps the names of its elements at hand.
 */
interface NullableMarker {
    val tags: Set<String>
}

/** The element names of [descriptor]: the kept ones, or else read one by one. */
fun collectNames(descriptor: Descriptor): Set<String> =
    if (descriptor is NullableMarker) descriptor.tags
    else (0 until descriptor.elementsCount).mapTo(HashSet()) { descriptor.getElementName(it) }
