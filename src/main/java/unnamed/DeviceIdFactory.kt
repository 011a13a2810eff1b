/*
 * Koin definition that builds DeviceInfo from the Android ID in secure settings, which needs a
 * Context it can resolve from the scope.
 */
package unnamed

import android.content.Context
import android.provider.Settings
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DeviceIdFactory : Function2<Scope, ParametersHolder, DeviceInfo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceInfo {
        val context = try {
            scope.get<Context>()
        } catch (e: Exception) {
            // Any lookup failure becomes MissingContextException, and the original cause is
            // dropped.
            throw MissingContextException()
        }
        return DeviceInfo(deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
    }
}
