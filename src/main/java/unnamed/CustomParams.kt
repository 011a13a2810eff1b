/*
 * Prefixes each numbered key with cp and keeps the values as they are. Distinct numbers give
 * distinct keys, so associate drops no entry.
 */
package unnamed

/**
 * The global tracking parameters, numbered, as the "cp" parameters every tracked page and event
 * carries: 2 gives "cp2".
 */
class CustomParams(private val params: Map<Int, String>) {

    fun toMap(): Map<String, String> = params.entries.associate { "cp${it.key}" to it.value }
}
