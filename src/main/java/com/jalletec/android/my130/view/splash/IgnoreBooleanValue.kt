/*
 * A second Boolean callback that does nothing, used to ignore loading changes from the versioning
 * stream.
 */
package com.jalletec.android.my130.view.splash

object IgnoreBooleanValue : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // ignore
    }
}
