/*
 * Synchronous use case that hands back a URL read from the ApiClient.
 */
package unnamed

/**
 * Gives the address of the server functions behind the web pages (the WebKit invoker); callers
 * append "function=..." and its parameters.
 */
class GetToolkitWebViewUrlUseCase(private val apiRepository: ApiClient) : SyncUseCase<Unit, String> {
    override fun execute(params: Unit?): String {
        // The params are ignored; the value comes from getInvoiceUrl.
        return apiRepository.getInvoiceUrl()
    }
}
