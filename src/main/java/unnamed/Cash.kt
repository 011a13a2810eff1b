/*
 * Holds an optional list of campaign parameters, defaulting to an empty mutable list.
 */
package unnamed

data class Cash(
    val campaignParametersList: List<Any>? = mutableListOf()
)
