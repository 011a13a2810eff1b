/*
 * An open subclass of AdapterBase that adds no members, so it can be extended or used as it is.
 */
package unnamed

open class BaseEmptyAdapter : AdapterBase()
