/*
 * A Boolean callback that does nothing, passed as a loading handler to ignore loading updates.
 */
package com.jalletec.android.my130.view.splash

object IgnoreBooleanResult : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {}
}
