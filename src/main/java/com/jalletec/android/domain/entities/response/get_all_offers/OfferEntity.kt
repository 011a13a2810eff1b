/*
 * Serializable model of one offer from the all-offers reply, with nested voice lines and
 * components of the same type. It has two helpers the screens use: a code that tells lines apart,
 * and the text of the current month's usage period.
 */
package com.jalletec.android.domain.entities.response.get_all_offers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * One offer of the account (a SIM, an ADSL line or a landline), as getAllOffers3 sends it. The
 * property names are the reply's keys; KEY is the offer's key in the reply's map, set after
 * reading. VOICE holds the voice lines of a landline offer and comp1..comp4 its added
 * components, in the same shape.
 */
@Serializable
data class OfferEntity(
    var KEY: String? = null,
    val ID: String? = null,
    val TYPE: TypeEnum? = null,
    val PREPAID: String? = null,
    val PRODTYPE: String? = null,
    val ASSETID: String? = null,
    val OFFERID: String? = null,
    val BILLING: String? = null,
    val PARTNUM: String? = null,
    val descr: String? = null,
    val descr2: String? = null,
    val start: String? = null,
    val attr_Numeroditelefono: String? = null,
    val attr_CLIJalletec: String? = null,
    val attr_CLIPortability: String? = null,
    val attr_CLIAccess: String? = null,
    val attr_CLIAccessStA: String? = null,
    val attr_Username: String? = null,
    val VOICE: List<OfferEntity>? = null,
    val comp1: OfferEntity? = null,
    val comp2: OfferEntity? = null,
    val comp3: OfferEntity? = null,
    val comp4: OfferEntity? = null
) {
    /**
     * Tells one line from another: the offer's key, followed by ".ID" of its first voice line.
     */
    fun offerCode(): String = KEY + (VOICE?.firstOrNull()?.ID?.let { ".$it" } ?: "")

    /**
     * The period the line's usage counters cover: this month, from its first day to today, with
     * the year in both dates when [withYear] is set.
     */
    fun periodLabel(withYear: Boolean): String {
        // A new formatter is built on each call, so no instance is shared between threads; the
        // Italian locale fixes how the digits are written.
        val format = SimpleDateFormat(if (withYear) "dd/MM/yyyy" else "dd/MM", Locale.ITALY)
        val today = Calendar.getInstance()
        // Cloned so today keeps its date; only the day of the month changes, so both dates share
        // month, year and time of day. On the 15th, without the year, the text reads Dal 01/MM al
        // 15/MM with the month's digits.
        val firstDay = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        return "Dal ${format.format(firstDay.time)} al ${format.format(today.time)}"
    }
}
