/*
 * Exposes the two use cases as public fields, both built around the same SessionManager.
 */
package unnamed

import androidx.lifecycle.ViewModel

/**
 * Tells the not-logged home whether the last session ended by an authentication failure, and
 * clears that flag once the notice was shown.
 */
class AuthViewModel(sessionManager: SessionManager) : ViewModel() {
    val isLoggedOutByAuthFailure = IsLoggedOutByAuthFailedUseCase(sessionManager)
    val clearAuthFailure = SaveLogoutByAuthFailedUseCase(sessionManager)
}
