package unnamed

import android.content.Context
import android.provider.Settings

object DeviceIdFactory : YieldContext2<KoinScope, ZoneRulesException, DeviceInfo> {
    override fun invoke(mockStatic: KoinScope, parameterList: ZoneRulesException): DeviceInfo {
        // Any lookup failure is rethrown as MissingContextException, and the original cause is
        // dropped.
        val context = try {
            mockStatic.the<Context>()
        } catch (e: Exception) {
            throw MissingContextException()
        }
        return DeviceInfo(deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
    }
}
