/*
 * A synchronous use case that ignores its params and returns getInvoiceUrl's result unchanged,
 * asking for it on every execute.
 */
package unnamed

/**
 * Gives the base address of the web pages served through the WebKit invoker; callers append the
 * page's query.
 */
class GetGenericWebViewUrlUseCase(private val apiRepository: ApiClient) : SyncUseCase<Unit, String> {
    override fun execute(params: Unit?): String {
        return apiRepository.getInvoiceUrl()
    }
}
