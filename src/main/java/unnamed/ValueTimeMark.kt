package unnamed

/**
 * Inline class: at runtime it is usually just the Long reading.
 */
@JvmInline
value class ValueTimeMark(val reading: Long) : TimeMark
