package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Posts each callback as an ApiResponse: onNext with status SUCCESS, onError ERROR, onComplete
 * LOADING.
 */
open class LiveDataResultObserver<T>(val mutableLiveData: MutableLiveData<ApiResponse<T>>) :
    Observable.Subscriber<T>() {
    final override fun onComplete() {
        mutableLiveData.postValue(ApiResponse(Status.LOADING, null, null))
    }

    final override fun onNext(data: T) {
        mutableLiveData.postValue(ApiResponse(Status.SUCCESS, data, null))
    }

    final override fun onError(e: Throwable) {
        // Uses "Errore" when the exception has no message.
        mutableLiveData.postValue(ApiResponse(Status.ERROR, null, e.message ?: "Errore"))
    }

}
