/*
 * No-argument callback that sets the owner's view model liveValue to null when it is invoked.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ClearValueAction(private val owner: ClearableScreen) : Lambda<Unit>(0), Function0<Unit> {

    override operator fun invoke() {
        owner.viewModel().liveValue.assign(null)
    }
}
