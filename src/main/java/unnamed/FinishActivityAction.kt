package unnamed

/**
 * Finishes the activity hosting the fragment, if there is one.
 */
class FinishActivityAction(private val activityProvider: ConfirmDialogFragment) : () -> Unit {

    override fun invoke() {
        // When p() returns null, nothing happens.
        activityProvider.p()?.finish()
    }

}
