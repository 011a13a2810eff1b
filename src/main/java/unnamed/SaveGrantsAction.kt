/*
 * Deferred action that, when invoked, saves the captured grants through the owner's
 * sharePrefRepository.
 */
package unnamed

import com.jalletec.android.domain.entities.remote_config.AppGrant

class SaveGrantsAction(
    private val owner: NgApiRepository,
    private val grants: List<AppGrant>
) : () -> Unit {
    override fun invoke() {
        owner.sharePrefRepository.setAppGrants(grants)
    }
}
