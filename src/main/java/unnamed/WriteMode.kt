/*
 * Maps a descriptor kind to a write mode: lists and maps get their own modes, every other kind
 * gets OBJ, and POLY_OBJ is never chosen here.
 */
package unnamed

/**
 * How a structure is written: its opening and closing chars, and (by ordinal) how the encoder
 * separates its elements.
 */
enum class WriteMode(val begin: Char, val end: Char) {
    OBJ('{', '}'),
    LIST('[', ']'),
    MAP('{', '}'),
    POLY_OBJ('[', ']')
}

/** The mode a structure of [descriptor]'s kind is written in. */
fun NavigationUtils.switchMode(json: Json, descriptor: Descriptor): WriteMode = when (descriptor.kind) {
    DescriptorKind.LIST -> WriteMode.LIST
    DescriptorKind.MAP -> WriteMode.MAP
    else -> WriteMode.OBJ
}
