/*
 * Creates a Koin view model eagerly and attaches one private Resource observer in two ways, which
 * differ only in the lifecycle owner they use and in the view that supplies the default loading
 * and error handling.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import kotlin.reflect.KClass

/**
 * The activity's view model of class [clazz], built by Koin on first use and kept for the
 * activity's life.
 */
fun <T : ViewModel> ComponentActivity.createViewModel(clazz: KClass<T>): T = viewModelForClass(clazz).value

/**
 * Follows a request's [Resource] for as long as [owner] lives: [onLoading] gets true while it runs
 * and false once it ends, [onState] the result, [onError] the failure. Without [onLoading] or
 * [onError], an owner that is a [BaseView] shows the loading state or the error itself.
 */
fun <T> LiveData<Resource<T>>.observeState(
    owner: LifecycleOwner,
    onError: ((Throwable) -> Unit)? = null,
    onLoading: ((Boolean) -> Unit)? = null,
    onState: (T) -> Unit
) {
    // An owner that is not a BaseView is passed as null, so any callback left out then does
    // nothing.
    observe(owner, resourceObserver(owner as? BaseView, onError, onLoading, onState))
}

/**
 * Follows a request's [Resource] for as long as [fragment]'s view lives, as [observeState] does:
 * the fragment shows the loading state and the error unless [onLoading] or [onError] is given.
 */
fun <T> LiveData<Resource<T>>.observeResource(
    fragment: BaseFragment,
    onError: ((Throwable) -> Unit)? = null,
    onLoading: ((Boolean) -> Unit)? = null,
    onSuccess: (T) -> Unit
) {
    // Observing on viewLifecycleOwner stops delivery when the fragment's view is destroyed, and
    // calling this before the view exists throws.
    observe(fragment.viewLifecycleOwner, resourceObserver(fragment, onError, onLoading, onSuccess))
}

private fun <T> resourceObserver(
    view: BaseView?,
    onError: ((Throwable) -> Unit)?,
    onLoading: ((Boolean) -> Unit)?,
    onState: (T) -> Unit
) = Observer<Resource<T>> { resource ->
    val loading = resource is Resource.Loading
    // loading is true only for Loading and false for any other state, so the indicator clears as
    // soon as a result arrives.
    if (onLoading != null) onLoading(loading) else view?.setLoading(loading)
    // A Success with null data calls nothing, and an Error without a cause still reaches the
    // handler as an IllegalStateException.
    when (resource) {
        is Resource.Success -> resource.data?.let(onState)
        is Resource.Error -> {
            val error = resource.error ?: IllegalStateException()
            if (onError != null) onError(error) else view?.showError(error, null)
        }
        else -> {}
    }
}
