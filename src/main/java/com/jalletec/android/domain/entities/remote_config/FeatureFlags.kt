package com.jalletec.android.domain.entities.remote_config

import unnamed.wi1

/**
 * Flag delle funzionalità della configurazione remota.
 */
data class FeatureFlags(
    @wi1("push_notifications")
    val isPushNotificationsEnabled: Boolean?,
    @wi1("chat_customer_care")
    val isChatCustomerCareEnabled: Boolean?
)
