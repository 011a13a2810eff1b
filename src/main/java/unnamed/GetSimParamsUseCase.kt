/*
 * A use case that builds its Observable from apiRepository.getSimParams, and hands the thread
 * executor and post-execution thread to its ObservableUseCase base.
 */
package unnamed

import com.jalletec.android.domain.entities.request.GetSIMParamsRequest
import com.jalletec.android.domain.entities.response.apn_mms.GetSIMParamsResponse

class GetSimParamsUseCase (@JvmField val apiRepository: ApiClient, threadExecutor: JobExecutor,
                           postExecutionThread: PostExecutionThread) : ObservableUseCase<GetSIMParamsResponse, GetSIMParamsRequest>(threadExecutor, postExecutionThread) {
    override fun buildObservable(params: GetSIMParamsRequest?): Observable<GetSIMParamsResponse>{
        // params!! throws NullPointerException when params is null, even though the signature
        // accepts null.
        return Observable { apiRepository.getSimParams(params!!) }
    }
}
