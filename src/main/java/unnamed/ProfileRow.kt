package unnamed

/**
 * value is nullable, so a row can carry a label without a value.
 */
data class ProfileRow(
        val type: ProfileRowType,
        val label: String,
        val value: String?
)
