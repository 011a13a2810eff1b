/*
 * No-argument callback that calls reset on the owner's listener when it is invoked.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ResetAction(private val owner: StartedApplication) : Lambda<Unit>(0), Function0<Unit> {

    override operator fun invoke() {
        owner.listener.reset()
    }
}
