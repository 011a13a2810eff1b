package unnamed

/**
 * Finishes the activity hosting the fragment, if there is one.
 */
class FinishActivityAction(private val fragment: ConfirmDialogFragment) : () -> Unit {

    override fun invoke() {
        // Without a host activity, nothing happens.
        fragment.activity?.finish()
    }

}
