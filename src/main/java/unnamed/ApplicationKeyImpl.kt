/*
 * Singleton key used to store and read an Application instance in ViewModel CreationExtras.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.viewmodel.CreationExtras

object ApplicationKeyImpl : CreationExtras.Key<Application>
