/*
 * When called with a push token, it has the chat client deregister that token for the fixed
 * customer number.
 */
package unnamed

import com.jalletec.webchat.ChatApiClientUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the push token at logout and withdraws it from the chat back end for the customer.
 */
class TokenRemoveHandler(private val customerNumber: String) : (String) -> Unit {
    /**
     * Returns at once; the withdrawal runs later on the IO dispatcher.
     */
    override fun invoke(token: String) {
        // Each call gets a new scope that is bound to no screen, so nothing here cancels the work.
        CoroutineScope(Dispatchers.IO).launch {
            ChatApiClientUtil.deregisterFirebasePushToken(customerNumber, token)
        }
    }
}
