package unnamed

/**
 * Posts each callback as an ApiResponse: onNext with status 1, onError 2, onComplete 3.
 */
open class LiveDataResultObserver<T>(val mutableLiveData: MutableLiveData<ApiResponse<T>>) :
    ResultCallback<T>() {
    final override fun onComplete() {
        mutableLiveData.postValue(ApiResponse(3, null, null))
    }

    final override fun onNext(data: T) {
        mutableLiveData.postValue(ApiResponse(1, data, null))
    }

    final override fun onError(e: Throwable) {
        // Uses "Errore" when the exception has no message.
        mutableLiveData.postValue(ApiResponse(2, null, e.message ?: "Errore"))
    }

}
