package com.jalletec.android.domain.entities.remote_config

import com.google.gson.annotations.SerializedName

/**
 * Flag delle funzionalità della configurazione remota.
 */
data class FeatureFlags(
    @SerializedName("push_notifications")
    val isPushNotificationsEnabled: Boolean?,
    @SerializedName("chat_customer_care")
    val isChatCustomerCareEnabled: Boolean?
)
