/*
 * Version message text with a call-to-action button label and URL; two fields take snake_case JSON
 * names through Gson.
 */
package com.jalletec.android.domain.entities.config

import com.google.gson.annotations.SerializedName

data class AppVersionMessage(
    val title: String,
    val description: String,
    @SerializedName("call_to_action_button")
    val callToActionButton: String,
    @SerializedName("call_to_action_url")
    val callToActionUrl: String,
)
