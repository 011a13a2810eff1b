/*
 * Single-method callback; implementations must handle a null bundle.
 */
package unnamed

import android.os.Bundle

/**
 * Receives the bundle an asynchronous request answers with; null when the answer carried none.
 */
interface BundleListener {
    fun onBundle(bundle: Bundle?)
}
