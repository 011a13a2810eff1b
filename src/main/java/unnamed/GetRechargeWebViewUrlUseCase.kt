/*
 * Synchronous, with params ignored: getRechargeTemplateUrl is asked afresh on every execute and
 * its result returned unchanged.
 */
package unnamed

/**
 * Gives the address of the recharge page; callers append the app's version, OS and screen size.
 */
class GetRechargeWebViewUrlUseCase(private val apiRepository: ApiClient) : SyncUseCase<Unit, String> {
    override fun execute(params: Unit?): String {
        return apiRepository.getRechargeTemplateUrl()
    }
}
