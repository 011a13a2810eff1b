/*
 * Carries a lock flag, a deadline date and alert texts, and tells whether the deadline has passed.
 */
package com.jalletec.android.domain.entities.remote_config

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ASRomaDismissionConfig(
    val locked: Boolean,
    val deadline_date: String,
    val alert: AlertConfig,
) {

    fun isDeadlinePassed(): Boolean {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ITALY)
            // Appending 23:59 keeps the deadline open through that day's last minute, in the
            // device's default time zone.
            val deadline = sdf.parse("$deadline_date 23:59")
            deadline?.before(Date()) == true
        } catch (e: Exception) {
            // Any parse failure reads as not passed.
            false
        }
    }
}
