/*
 * Declares how a ResultToken is created from a CacheFile builder, how results are received, and
 * how the source is closed.
 */
package unnamed

interface ResultSource<E> {
    fun create(builder: CacheFile.Builder): ResultToken
    fun receive(): Any?
    fun close()
}
