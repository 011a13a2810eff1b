/*
 * Wraps a java.util.regex Matcher and takes an input sequence alongside it at construction.
 */
package unnamed

import java.util.regex.Matcher

class RegexMatchHolder(
    val matcher: Matcher,
    input: CharSequence
)
