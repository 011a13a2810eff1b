/*
 * Finds the first occurrence of any delimiter at or after startIndex and returns its position
 * paired with the matched delimiter's length, or null when none occurs.
 */
package unnamed

class DelimiterSearch(private val delimiters: List<String>, private val ignoreCase: Boolean) : Function2<CharSequence, Int, Pair<Int, Int>?>
{
  // Single delimiter fast-path
  override fun invoke(text: CharSequence, startIndex: Int): Pair<Int, Int>?
  {
    if (!ignoreCase && delimiters.size == 1)
    {
      val delimiter: String = delimiters.single()
      val index = text.indexOf(delimiter, startIndex, ignoreCase = ignoreCase)
      // Delimiter ", " found at 7 gives 7 to 2.
      return if (index < 0) null else index to delimiter.length
    }

    // Ignore-case or multiple delimiters
    return text.findAnyOf(delimiters, startIndex, ignoreCase)?.let { it.first to it.second.length }
  }
}
