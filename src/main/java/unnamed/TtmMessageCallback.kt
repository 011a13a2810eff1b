/*
 * A stateless, shared no-op handler: callers use INSTANCE rather than making new objects, because
 * every instance would behave the same.
 */
package unnamed

import com.jalletec.android.domain.entities.response.get_ttm_messages.TtmMessage

/**
 * What tapping a ticket message does: the message is already shown in full, so nothing.
 */
class TtmMessageCallback : (TtmMessage) -> Unit {
    override fun invoke(message: TtmMessage) {}

    companion object {
        @JvmField
        val INSTANCE = TtmMessageCallback()
    }
}
