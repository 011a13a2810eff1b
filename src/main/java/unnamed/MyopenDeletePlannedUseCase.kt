/*
 * Supplies the Observable for a MyopenDeletePlannedRequest by handing this use case, code 17 and
 * the request to a TaskRunner.
 */
package unnamed

import com.jalletec.android.domain.entities.request.MyopenDeletePlannedRequest
import com.jalletec.android.domain.entities.response.myopen_delete_planned.MyopenDeletePlannedResponse

class MyopenDeletePlannedUseCase(@JvmField val apiRepository: ApiClient, threadExecutor: JobExecutor, postExecutionThread: PostExecutionThread) : ObservableUseCase<MyopenDeletePlannedResponse, MyopenDeletePlannedRequest>(threadExecutor, postExecutionThread) {
    public override fun buildObservable(param: MyopenDeletePlannedRequest?): Observable<MyopenDeletePlannedResponse> {
        // The cast turns a null param into an exception, so callers must always pass a request.
        val request = param as MyopenDeletePlannedRequest
        return Observable(TaskRunner(this, 17, request))
    }
}
