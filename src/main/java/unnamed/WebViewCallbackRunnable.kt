/*
 * Chooses one of three fragments by kind, stores the name of the page function on it, then starts
 * the server call with query through that fragment's view model.
 */
package unnamed

/**
 * A server call a web page asked for, run on the web view's queue. [functionName] is the page
 * function that waits for the answer and [query] the call's parameters for the WebKit invoker;
 * the host's view model runs the call and its observer hands the answer back to the page.
 * [kind] names the host: 0 and 1 [MyOfferFragment] (its main and its thresholds page),
 * 2 [MyCheckFragment], any other [MyConsumptionsFragment].
 */
class WebViewCallbackRunnable(
    private val host: Any,
    private val functionName: String?,
    private val query: String,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0, 1 -> {
                val fragment = host as MyOfferFragment
                // The name is stored before the call starts, so it is in place when the answer
                // returns to be handed to the page; a null name stays null for these two kinds.
                fragment.pendingUrl = functionName
                val viewModel = fragment.servicesViewModel
                viewModel.execute(viewModel.getGenericWebViewApiCallUseCase, viewModel.genericWebView, query)
            }
            2 -> {
                val fragment = host as MyCheckFragment
                // The other two hosts store an empty string in place of a null name.
                fragment.currentUrl = functionName.orEmpty()
                fragment.webViewModel.callWebKitInvoker(query)
            }
            else -> {
                val fragment = host as MyConsumptionsFragment
                fragment.functionName = functionName.orEmpty()
                fragment.trafficViewModel.callWebKitInvoker(query)
            }
        }
    }
}
