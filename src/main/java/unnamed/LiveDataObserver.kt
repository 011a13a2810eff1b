/*
 * Connects a use case's subscriber callbacks to LiveData through postValue, so values may come
 * from any thread and still reach observers on the main thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Publishes a use case's signals in [liveData]: each value as a success, a failure as an error.
 */
class LiveDataObserver<T>(private val liveData: MutableLiveData<Resource<T>>) : Observable.Subscriber<T>() {
    override fun onNext(value: T) {
        liveData.postValue(Resource.Success(value))
    }

    override fun onError(e: Throwable) {
        liveData.postValue(Resource.Error(e))
    }
}
