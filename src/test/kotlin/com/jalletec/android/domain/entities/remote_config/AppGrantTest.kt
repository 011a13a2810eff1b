/*
 * Checks AppGrant.isValid against dates built from today's clock: a date one day ahead passes,
 * while a date one day back and unparsable text both fail.
 */
package com.jalletec.android.domain.entities.remote_config

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppGrantTest {
    private fun grant(expireDate: String) = AppGrant("", "android", "3.30.1", expireDate)

    /**
     * The Long literal keeps the day multiplication in Long, and the date is written in the
     * yyyy-MM-dd pattern with the Italian locale.
     */
    private fun day(offsetDays: Int): String = SimpleDateFormat("yyyy-MM-dd", Locale.ITALY)
        .format(Date(System.currentTimeMillis() + offsetDays * 86_400_000L))

    @Test
    fun validThroughItsExpiryDayAndNotAfter() {
        assertTrue(grant(day(1)).isValid())
        assertFalse(grant(day(-1)).isValid())
    }

    @Test
    fun unparsableDateIsInvalid() {
        assertFalse(grant("soon").isValid())
    }
}
