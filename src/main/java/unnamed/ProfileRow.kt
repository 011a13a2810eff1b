package unnamed

/**
 * value is nullable, so a row can carry a label without a value.
 */
data class ProfileRow(
        val type: Type,
        val label: String,
        val value: String?
) {
    /** Builds a row from its type code: 1 section header, 2 label and value, 3 button. */
    constructor(type: Int, label: String, value: String?) : this(Type.values()[type - 1], label, value)

    /** What a row shows: a section title, a label with its value, or a button. */
    enum class Type {
        SECTION_NAME,
        ROW,
        BUTTON
    }
}
