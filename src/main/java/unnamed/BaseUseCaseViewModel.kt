package unnamed

import java.util.ArrayList

abstract class BaseUseCaseViewModel : k12() {
    private val activeJobs = ArrayList<BaseUseCase>()
    fun <T, Y> execute(useCase: ObservableUseCase<T, in Y>, liveData: cv0<Resource<T>>, params: Y) {
        // No duplicates are allowed, so onCleared disposes each use case once.
        if (activeJobs.contains(useCase).not()) {
            activeJobs.add(useCase)
        }
        // A status-1 Resource with no data is posted before the subscription starts.
        liveData.j(Resource(1, null, null))
        val observer = LiveDataObserver(liveData)
        val subscription = UseCaseSubscription(useCase, params, observer)
        useCase.disposables.b(subscription.invoke() as ky)
    }
    override fun onCleared() {
        for (activeJob in activeJobs) {
            if (activeJob.disposables.q.not()) {
                activeJob.disposables.e()
            }
        }
        activeJobs.clear()
        super.onCleared()
    }
}
