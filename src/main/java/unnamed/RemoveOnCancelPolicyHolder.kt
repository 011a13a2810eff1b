/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once by reflection and
 * holds null if the lookup throws, so callers must check for null.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.ScheduledThreadPoolExecutor

internal object RemoveOnCancelPolicyHolder {
    @JvmField
    val setRemoveOnCancelPolicyMethod: Method? = try {
        ScheduledThreadPoolExecutor::class.java.getMethod(
            "setRemoveOnCancelPolicy", Boolean::class.java
        )
    } catch (t: Throwable) {
        null
    }

}
