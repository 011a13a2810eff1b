package unnamed

import com.jalletec.android.domain.entities.remote_config.AppGrant

/**
 * A deferred action that stores the grants captured at construction.
 */
class SaveGrantsAction(
    private val owner: ListenerType,
    private val grants: List<AppGrant>
) : () -> Unit {
    override fun invoke() {
        owner.sessionManager.setAppGrants(grants)
    }
}
