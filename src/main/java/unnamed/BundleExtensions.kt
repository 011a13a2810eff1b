/*
 * Puts an IBinder, possibly null, into a Bundle under the given key.
 */
package unnamed

import android.os.Bundle
import android.os.IBinder

fun putBinder(bundle: Bundle, key: String, value: IBinder?) {
    bundle.putBinder(key, value)
}
