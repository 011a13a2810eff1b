package unnamed

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Key singleton for [String] values.
 */
object StringKeyType : CreationExtras.Key<String>
