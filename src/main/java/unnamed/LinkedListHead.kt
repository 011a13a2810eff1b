package unnamed

/**
 * Head of a ring of [LinkedNode]s: the list itself, linked to its first and last node.
 */
open class LinkedListHead : LinkedNode()
