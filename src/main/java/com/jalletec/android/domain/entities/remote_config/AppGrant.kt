/*
 * Describes a grant for a platform and version with an expiry date, and tests whether it still
 * holds.
 */
package com.jalletec.android.domain.entities.remote_config

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class AppGrant(
    val note:String,
    val platform:String,
    val version:String,
    val expire_date:String
) {
    fun isValid() : Boolean {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ITALY)
            // Expiry falls at 23:59 of expire_date, so the grant holds all that day.
            val expireDate = sdf.parse("$expire_date 23:59")
            expireDate?.after(Date()) == true
        } catch (e: Exception) {
            // An unparseable date makes the grant invalid.
            false
        }

    }
}
