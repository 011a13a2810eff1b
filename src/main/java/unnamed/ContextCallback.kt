/*
 * Function value that ignores its Context and returns an empty string list.
 */
package unnamed

import android.content.Context

val ContextCallback = { it: Context -> listOf<String>() }
