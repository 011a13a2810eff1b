/*
 * Each invocation calls the fragment's view model again, so repeated confirms repeat the call.
 */
package unnamed

/**
 * Confirm button of the delete-account dialog: deletes the account.
 */
class DeleteAccountCallback(private val fragment: ManageAccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.manageAccountViewModel.deleteAccount()
    }
}
