package unnamed

/**
 * For each char below the table's size: 0 copies it as is, 1 takes its escape from
 * [ESCAPE_STRINGS], any other value is the letter written after a backslash.
 */
val ESCAPE_MARKERS: ByteArray = ByteArray(93).also { markers ->
    for (code in 0 until 0x20) markers[code] = 1
    // Quote and backslash get their own letter, and the five control chars listed here overwrite
    // the 1 set by the loop above, so tab (code 9) ends up marked 't' instead of 1.
    val letters = mapOf('"' to '"', '\\' to '\\', '\t' to 't', '\b' to 'b', '\n' to 'n', '\r' to 'r', '\u000c' to 'f')
    for ((ch, letter) in letters) markers[ch.code] = letter.code.toByte()
}

/** The \u escape of each control char that has no one-letter escape. */
val ESCAPE_STRINGS: Array<String?> = Array(93) { code -> if (code < 0x20) "\\u%04x".format(code) else null }
