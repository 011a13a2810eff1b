/*
 * Observer meant to be registered on liveData; subclasses receive only finished results.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Follows a request's result held in [liveData]: a success goes to [onResult], a failure to
 * [onError]; the loading state is not passed on.
 */
abstract class ResourceObserver<T>(val liveData: LiveData<Resource<T>>) : Observer<Resource<T>> {

    abstract fun onResult(t: T)

    abstract fun onError(e: Throwable)

    override fun onChanged(value: Resource<T>) {
        // A success with null data is dropped, and an error without a throwable is reported as an
        // IllegalStateException.
        when (value) {
            is Resource.Success -> value.data?.let { onResult(it) }
            is Resource.Error -> onError(value.error ?: IllegalStateException())
            else -> {}
        }
    }
}
