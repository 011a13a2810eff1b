/*
 * A named ArrayList of TtmMessage that TtmMessageListDeserializer builds and returns.
 */
package com.jalletec.android.domain.entities.response.get_ttm_messages

class TtmMessageList : ArrayList<TtmMessage>()
