/*
 * Holds an alert's title, messages and button labels, with a separate message for after the
 * deadline.
 */
package com.jalletec.android.domain.entities.remote_config

data class AlertConfig(
    val title: String,
    val message: String,
    val message_after_deadline: String,
    val button_ok: String,
    val button_close: String,
    val button_start_app: String,
    val button_open_store: String,
)
