package unnamed

import com.jalletec.webchat.ChatApiClientUtil

/**
 * Returns a coroutine block; registration happens only when that block runs.
 */
fun PushTokenRegistration(pushToken: String, userId: String): suspend CoroutineScope.() -> Unit = {
    ChatApiClientUtil.registerFirebasePushToken(pushToken, userId)
}
