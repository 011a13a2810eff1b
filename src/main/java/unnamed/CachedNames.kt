/*
 * The fallback builds a new HashSet on every call, and duplicate element names collapse into one
 * entry.
 */
package unnamed

/**
 * A descriptor that keeps the names of its elements at hand.
 */
interface CachedNames {
    val serialNames: Set<String>
}

/** The element names of [descriptor]: the kept ones, or else read one by one. */
fun cachedSerialNames(descriptor: Descriptor): Set<String> =
    if (descriptor is CachedNames) descriptor.serialNames
    else (0 until descriptor.elementsCount).mapTo(HashSet()) { descriptor.getElementName(it) }
