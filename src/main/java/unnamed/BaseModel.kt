package unnamed

import androidx.lifecycle.ViewModel

/**
 * The view models a [TypedFactoryHolder] builds.
 */
abstract class BaseModel : ViewModel()
