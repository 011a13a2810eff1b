/*
 * Returns a coroutine block that registers the push token for the user when it runs.
 */
package unnamed

import com.jalletec.webchat.ChatApiClientUtil
import kotlinx.coroutines.CoroutineScope

fun PushTokenRegistration(pushToken: String, userId: String): suspend CoroutineScope.() -> Unit = {
    ChatApiClientUtil.registerFirebasePushToken(userId, pushToken)
}
