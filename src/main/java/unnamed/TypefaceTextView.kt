package unnamed

/**
 * Declares no members; a distinct type for the traffic data mappers.
 */
class TypefaceTextView {

}
