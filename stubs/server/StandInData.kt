/*
 * Loads the file once with every date token already replaced, so record dates follow the day of
 * loading; the finders and update hold this instance's lock, the one the services take with
 * synchronized(data).
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Stands in for the back ends' databases: the accounts, lines, offers, traffic, invoices, tickets
 * and dealers of the stand-in servers, read from one JSON file (standin-data.json), and what the
 * calls change or leave behind (passwords, e-mails, privacy flags, push tokens, charges, grants).
 *
 * A string value "{days:N|pattern}" in the file is read as today plus N days in that date
 * pattern, so the records stay inside the periods the app asks for.
 */
class StandInData(file: File) {

    val root: JsonObject = resolveDates(JsonParser.parseString(file.readText())).asJsonObject

    val accounts: List<JsonObject> = root.getAsJsonArray("accounts").map { it.asJsonObject }

    val dealers: JsonArray = root.getAsJsonArray("dealers")

    /** Push tokens the self-care service was given, by customer number. */
    val pushTokens = LinkedHashMap<String, String>()

    /** Satispay charges by charge id: the line and the amount. */
    val charges = LinkedHashMap<String, Pair<String, String>>()

    /** Charges the customer declined in the Satispay app; none unless a test adds one. */
    val declinedCharges = HashSet<String>()

    /** Recovery requests received: the user id given and what was asked for. */
    val recoveries = ArrayList<Pair<String, String>>()

    /** App grants the NG config service sends; none unless a test adds one. */
    val appGrants = JsonArray()

    @Synchronized
    fun findByMail(mail: String?): JsonObject? =
        accounts.firstOrNull { !it.flag("deleted") && it.text("mail").equals(mail, ignoreCase = true) }

    /** The account a session names by its id and customer number. */
    @Synchronized
    fun findSession(id: String?, cnum: String?): JsonObject? =
        accounts.firstOrNull { !it.flag("deleted") && it.text("id") == id && it.text("cust") == cnum }

    @Synchronized
    fun findByCustomerNumber(cnum: String?): JsonObject? = accounts.firstOrNull { it.text("cust") == cnum }

    /** The account one of whose lines is [msisdn]. */
    @Synchronized
    fun findByLine(msisdn: String?): JsonObject? =
        accounts.firstOrNull { it.getAsJsonObject("lines")?.has(msisdn ?: "") == true }

    @Synchronized
    fun update(account: JsonObject, change: JsonObject.() -> Unit) {
        account.change()
    }

    companion object {
        private val DATE_TOKEN = Regex("""\{days:(-?\d+)\|([^}]+)}""")

        /** Replaces the "{days:N|pattern}" tokens of [element], recursively. */
        fun resolveDates(element: JsonElement): JsonElement = when {
            element.isJsonObject -> JsonObject().also { copy ->
                element.asJsonObject.entrySet().forEach { (key, value) -> copy.add(key, resolveDates(value)) }
            }
            element.isJsonArray -> JsonArray().also { copy -> element.asJsonArray.forEach { copy.add(resolveDates(it)) } }
            element.isJsonPrimitive && element.asJsonPrimitive.isString ->
                JsonPrimitive(DATE_TOKEN.replace(element.asString) { match ->
                    val day = Calendar.getInstance()
                    // "{days:-7|yyyy-MM-dd}" becomes seven days ago in that pattern; surrounding
                    // text stays.
                    day.add(Calendar.DAY_OF_MONTH, match.groupValues[1].toInt())
                    SimpleDateFormat(match.groupValues[2], Locale.ITALY).format(day.time)
                })
            else -> element
        }

        /** Reads the dates the app sends or the data holds: yyyy-MM-dd or dd/MM/yyyy, a time may follow. */
        fun parseDate(text: String?): Date? {
            if (text.isNullOrBlank()) return null
            // Only text before the first space is parsed, dropping any time, and strict parsing
            // gives null for an impossible day.
            val day = text.trim().substringBefore(' ')
            val pattern = if (day.contains('/')) "dd/MM/yyyy" else "yyyy-MM-dd"
            return try {
                SimpleDateFormat(pattern, Locale.ITALY).apply { isLenient = false }.parse(day)
            } catch (e: Exception) {
                null
            }
        }
    }
}

/** The string value of [key], or null when it is absent or JSON null. */
fun JsonObject.text(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

/** Whether [key] holds true. */
fun JsonObject.flag(key: String): Boolean = get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean == true
