/*
 * Wraps an integer status, optional message text and an optional TtmMessageList payload.
 */
package com.jalletec.android.domain.entities.response.get_ttm_messages

data class GetTtmMessagesResponse(
    val ok: Int,
    val message: String?,
    val data: TtmMessageList?
)
