package unnamed

import android.app.Application

/**
 * One shared object, so CreationExtras lookups keyed by it return the Application.
 */
object ApplicationKeyImpl : CreationExtras.Key<Application>
