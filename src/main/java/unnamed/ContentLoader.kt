/*
 * Bundles a resolver and a URI for querying a provider, with PROJECTION naming the two columns
 * read.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri

/**
 * A configuration held by a content provider: the resolver and URI it is queried with, and the
 * columns read, each row a key and its value.
 */
class ContentLoader(
    @JvmField val contentResolver: ContentResolver,
    @JvmField val uri: Uri
) {
    companion object {
        @JvmField
        val PROJECTION = arrayOf("key", "value")
    }
}
