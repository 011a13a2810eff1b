/*
 * Given a push token, registers it for accountId on an IO coroutine and returns without waiting
 * for the result.
 */
package unnamed

import com.jalletec.webchat.ChatApiClientUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TokenSaveHandler(private val accountId: String) : (String) -> Unit {
    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            ChatApiClientUtil.registerFirebasePushToken(accountId, token)
        }
    }
}
