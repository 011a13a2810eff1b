/*
 * A ViewModel base that runs observable use cases and posts their results into LiveData. It
 * remembers each use case it ran, so that onCleared can dispose every one's disposables when the
 * ViewModel ends.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.ArrayList

abstract class BaseUseCaseViewModel : ViewModel() {
    private val useCases = ArrayList<BaseUseCase>()
    fun <T, Y> execute(useCase: ObservableUseCase<T, in Y>, liveData: MutableLiveData<Resource<T>>, params: Y?) {
        // The contains check keeps each use case listed once, however often execute runs.
        if (useCases.contains(useCase).not()) {
            useCases.add(useCase)
        }
        // A loading Resource with no data is posted before the subscription starts.
        liveData.value = Resource.Loading(null)
        val observer = LiveDataObserver(liveData)
        val subscription = UseCaseSubscription(useCase, params, observer)
        useCase.disposables.add(subscription.invoke())
    }
    override fun onCleared() {
        for (openedUseCase in useCases) {
            if (openedUseCase.disposables.isDisposed.not()) {
                openedUseCase.disposables.dispose()
            }
        }
        useCases.clear()
        super.onCleared()
    }
}
