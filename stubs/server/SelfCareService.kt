/*
 * Routes by path and then by the entry parameter: login, recovery, register, getDealerLocations
 * and My130WebKitInvoker need no session, every other entry needs an id and cnum naming an account
 * not flagged deleted, and entries session does not list fall to lineCall, which also needs an
 * msisdn among that account's lines. Most JSON answers carry ok 1, or ok 0 with a message; account
 * changes go through data.update, under the data's lock.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.UUID

/**
 * Stands in for the self-care web services: `/unit/ecare/it_smobile?entry=...` (JSON, or XML for
 * the dealers and My130WebKitInvoker), `/unit/getmytiscaliconf` (XML naming the services' address,
 * this server's own), `versioning`, the GetHTMLTemplate and GetMobileContent pages and the invoice
 * PDFs. Every answer is computed from the call and [data]; calls that name no known session, line
 * or record get the services' failure (`ok` 0 and a message).
 */
class SelfCareService(private val data: StandInData, private val baseUrl: () -> String) {

    fun handle(call: StandInCall) {
        when (call.path) {
            "/unit/ecare/it_smobile" -> entry(call)
            "/unit/getmytiscaliconf" -> call.xml(
                "<config><webservices>${baseUrl()}</webservices><ds>${baseUrl()}/ds</ds></config>"
            )
            "/versioning" -> call.json(data.root.getAsJsonObject("versioning"))
            "/unit/ecare/GetHTMLTemplate" -> call.html(page(call, call.param("appname") ?: "home"))
            "/unit/ecare/GetMobileContent" -> call.html(page(call, call.param("appname") ?: "content"))
            else -> call.notFound()
        }
    }

    private fun entry(call: StandInCall) {
        when (call.param("entry")) {
            "login" -> login(call)
            "recovery" -> recovery(call)
            "register" -> register(call)
            "getDealerLocations" -> dealers(call)
            "My130WebKitInvoker" -> webKit(call)
            else -> session(call)
        }
    }

    private fun login(call: StandInCall) {
        val account = data.findByMail(call.param("mail"))
        if (account == null || account.text("password") != call.param("pwd")) {
            call.json(failure("Utente o password non corretti"))
            return
        }
        call.json(ok().apply {
            add("authentication", JsonObject().apply {
                addProperty("id", account.text("id"))
                addProperty("cust", account.text("cust"))
                addProperty("name", account.text("name"))
            })
            add("info", account.get("info"))
            addProperty("userMail", account.text("mail"))
            addProperty("lastAccess", account.text("lastAccess"))
        })
    }

    /** uid is the account's e-mail, customer number or one of its lines. */
    private fun recovery(call: StandInCall) {
        val uid = call.param("uid")
        val what = call.param("what") ?: ""
        val account = data.findByMail(uid) ?: data.findByCustomerNumber(uid) ?: data.findByLine(uid)
        // The uid is tried as mail, then customer number, then line, and what must be one of the
        // three names; only accepted requests are recorded in recoveries.
        if (account == null || what !in listOf("Pin", "MyTis_Pwd", "Cust_Nnum")) {
            call.json(failure("Nessun cliente trovato con i dati inseriti"))
            return
        }
        synchronized(data) { data.recoveries.add(uid!! to what) }
        call.json(ok().apply { addProperty("message", "Ti abbiamo inviato le istruzioni all'indirizzo ${account.text("mail")}") })
    }

    private fun register(call: StandInCall) {
        val account = data.findByCustomerNumber(call.param("cnum"))
        val mail = call.param("mail")
        // Checks run in order: customer number and PIN, then no mail yet on the account, then a
        // new mail given and unused; the mail also becomes the name.
        when {
            account == null || account.text("pin") != call.param("pin") ->
                call.json(failure("Codice cliente o PIN non corretti"))
            !account.text("mail").isNullOrEmpty() -> call.json(failure("Il cliente è già registrato"))
            mail == null || data.findByMail(mail) != null -> call.json(failure("Indirizzo e-mail non valido o già in uso"))
            else -> {
                data.update(account) {
                    addProperty("mail", mail)
                    addProperty("name", mail)
                    addProperty("password", call.param("pwd"))
                }
                call.json(ok())
            }
        }
    }

    /** The calls that name a session by id and cnum. */
    private fun session(call: StandInCall) {
        val account = data.findSession(call.param("id"), call.param("cnum"))
        if (account == null) {
            call.json(failure("100: authentication failed"))
            return
        }
        when (call.param("entry")) {
            "changePwd" -> changePassword(call, account)
            "deleteMyJalletecAccount" -> {
                data.update(account) { addProperty("deleted", true) }
                call.json(result(JsonPrimitive(1)))
            }
            "setAccountInfo" -> setAccountInfo(call, account)
            "setAccountPrivacyFlags" -> setPrivacyFlags(call, account)
            "insertToken" -> {
                val token = call.param("token")
                if (token == null) call.json(failure("Token mancante")) else {
                    synchronized(data) { data.pushTokens[account.text("cust")!!] = token }
                    call.json(ok())
                }
            }
            "deleteToken" -> {
                val removed = synchronized(data) { data.pushTokens.remove(account.text("cust")!!) }
                call.json(if (removed != null) ok() else failure("Nessun token registrato"))
            }
            "getAccountInfo" -> call.json(ok().apply {
                add("data", JsonObject().apply { add("account", account.get("details")) })
            })
            "getAllOffers3" -> call.json(ok().apply {
                add("data", JsonObject().apply {
                    add("offer", account.get("offers"))
                    add("voucher", account.get("voucher") ?: JsonNull.INSTANCE)
                })
            })
            "getInvoiceList2" -> invoices(call, account)
            "getInvoicePdf" -> invoicePdf(call, account)
            "getIpTraffic" -> ipTraffic(call, account)
            "getUsageVoice" -> usageVoice(call, account)
            "renewVoucher" -> renewVoucher(call, account)
            "getPaymentLists" -> call.json(ok().apply { add("data", account.get("paymentInfo")) })
            "getTTMTickets" -> tickets(call, account)
            "getTTMMsgById" -> ticketMessages(call, account)
            "getStatispayChargeIdStatus" -> chargeStatus(call)
            else -> lineCall(call, account)
        }
    }

    private fun changePassword(call: StandInCall, account: JsonObject) {
        val newPassword = call.param("newpwd")
        when {
            account.text("password") != call.param("oldpwd") -> call.json(failure("La password attuale non è corretta"))
            newPassword == null -> call.json(failure("La nuova password non è valida"))
            else -> {
                data.update(account) { addProperty("password", newPassword) }
                call.json(ok().apply { addProperty("message", "Password modificata") })
            }
        }
    }

    private fun setAccountInfo(call: StandInCall, account: JsonObject) {
        val newMail = call.param("newmail")
        if (newMail != null && data.findByMail(newMail).let { it != null && it !== account }) {
            call.json(failure("Indirizzo e-mail già in uso"))
            return
        }
        data.update(account) {
            val details = getAsJsonObject("details")
            if (newMail != null) {
                addProperty("mail", newMail)
                addProperty("name", newMail)
                details.addProperty("EmailAddress", newMail)
            }
            call.param("newphone")?.let { details.addProperty("PhoneNumber", it) }
        }
        call.json(result(JsonPrimitive(1)))
    }

    /** Kept in the account's details: advertising, profiling and sales data. */
    private fun setPrivacyFlags(call: StandInCall, account: JsonObject) {
        data.update(account) {
            val details = getAsJsonObject("details")
            call.param("advFlag")?.let { details.addProperty("InformationJalletec", it) }
            call.param("profilingFlag")?.let { details.addProperty("InformationOther", it) }
            call.param("salesFlag")?.let { details.addProperty("PrivacyFlag", it) }
        }
        call.json(result(JsonPrimitive(1)))
    }

    /** Invoices of the billing account bacode, issued between start and end (dd/MM/yyyy). */
    private fun invoices(call: StandInCall, account: JsonObject) {
        val start = StandInData.parseDate(call.param("start"))
        val end = StandInData.parseDate(call.param("end"))
        val list = JsonArray()
        account.getAsJsonArray("invoices").map { it.asJsonObject }
            .filter { call.param("bacode") == null || it.text("BillingAccountNumber") == call.param("bacode") }
            .filter { invoice ->
                val issued = StandInData.parseDate(invoice.text("IssueDate"))
                // Both ends are inclusive, a missing one leaves that side open, and an unparsable
                // IssueDate drops the invoice; ipTraffic and simTraffic filter the same way.
                issued != null && (start == null || !issued.before(start)) && (end == null || !issued.after(end))
            }
            .forEach { list.add(it) }
        call.json(ok().apply {
            add("data", JsonObject().apply {
                add("Invoice", list)
                addProperty("OFADown", "N")
            })
        })
    }

    /** The PDF of an invoice of the account, named "<billing account>-<seq>.pdf". */
    private fun invoicePdf(call: StandInCall, account: JsonObject) {
        val file = call.param("pdffile")
        // BillSeq is padded to three digits, so billing account B1 with BillSeq 7 matches
        // B1-007.pdf.
        val invoice = account.getAsJsonArray("invoices").map { it.asJsonObject }.firstOrNull { invoice ->
            file == "${invoice.text("BillingAccountNumber")}-${invoice.text("BillSeq")?.padStart(3, '0')}.pdf"
        }
        if (invoice == null) {
            call.json(failure("Fattura non disponibile"))
            return
        }
        call.reply(200, "application/pdf", pdf("Fattura ${invoice.text("InvoiceNumber")} - ${invoice.text("InvoiceTotalMny")} euro"))
    }

    /** Postpaid traffic of the billing account, by type and period. */
    private fun ipTraffic(call: StandInCall, account: JsonObject) {
        val start = StandInData.parseDate(call.param("start"))
        val end = StandInData.parseDate(call.param("end"))
        val type = call.param("traftype")
        val list = JsonArray()
        account.getAsJsonArray("ipTraffic").map { it.asJsonObject }
            .filter { call.param("bacode") == null || it.text("BILLING") == call.param("bacode") }
            .filter { type == null || it.text("AccessType") == type }
            .filter { record ->
                val day = StandInData.parseDate(record.text("StartTime"))
                day != null && (start == null || !day.before(start)) && (end == null || !day.after(end))
            }
            .forEach { list.add(it) }
        call.json(ok().apply { add("data", JsonObject().apply { add("traffic", list) }) })
    }

    private fun usageVoice(call: StandInCall, account: JsonObject) {
        val usage = account.getAsJsonObject("usageVoice")?.get(call.param("_aid") ?: "")
        call.json(if (usage == null) failure("Servizio non trovato") else ok().apply { add("data", usage) })
    }

    private fun renewVoucher(call: StandInCall, account: JsonObject) {
        val voucher = account.getAsJsonObject("voucher")
        // A voucher renews once: the requestAction set below blocks every later request.
        if (voucher == null || voucher.text("assetId") != call.param("_aid") || voucher.text("requestAction") != null) {
            call.json(failure("Rinnovo non disponibile"))
            return
        }
        data.update(account) {
            voucher.addProperty("requestAction", "RENEW")
            voucher.addProperty("requestDate", StandInData.resolveDates(JsonPrimitive("{days:0|dd/MM/yyyy}")).asString)
        }
        call.json(ok().apply { add("data", JsonObject().apply { addProperty("voucherRenewResult", "OK") }) })
    }

    private fun tickets(call: StandInCall, account: JsonObject) {
        val list = JsonArray()
        account.getAsJsonArray("tickets").forEach { ticket ->
            list.add(ticket.asJsonObject.deepCopy().apply { remove("messages") })
        }
        call.json(ok().apply {
            add("data", JsonObject().apply {
                add("value", JsonObject().apply { add("TicketList", JsonObject().apply { add("TTM_Detail", list) }) })
            })
        })
    }

    private fun ticketMessages(call: StandInCall, account: JsonObject) {
        val ticket = account.getAsJsonArray("tickets").map { it.asJsonObject }
            .firstOrNull { it.text("TTD_ID") == call.param("ttmId") }
        if (ticket == null) {
            call.json(failure("Segnalazione non trovata"))
            return
        }
        call.json(ok().apply {
            add("data", JsonObject().apply {
                add("value", JsonObject().apply {
                    add("MessageList", JsonObject().apply { add("Message", ticket.get("messages")) })
                })
            })
        })
    }

    private fun chargeStatus(call: StandInCall) {
        val charge = synchronized(data) { data.charges[call.param("chargeId") ?: ""] }
        if (charge == null) {
            call.json(failure("Pagamento non trovato"))
            return
        }
        call.json(ok().apply {
            add("data", JsonObject().apply {
                add("response", JsonObject().apply { addProperty("paid", call.param("chargeId") !in data.declinedCharges) })
            })
        })
    }

    /** The calls about one line of the account, named by msisdn. */
    private fun lineCall(call: StandInCall, account: JsonObject) {
        val msisdn = call.param("msisdn")
        val line = account.getAsJsonObject("lines")?.getAsJsonObject(msisdn ?: "")
        if (line == null) {
            call.json(failure("Numero non associato al cliente"))
            return
        }
        when (call.param("entry")) {
            "getSIMCredit" -> call.json(JsonObject().apply {
                addProperty("ok", "1")
                addProperty("MSISDN", msisdn)
                addProperty("credit", line.text("credit"))
            })
            "getSIMOptions", "getSIMOptionsPostpaid" -> call.json(ok().apply { add("data", line.get("simOptions")) })
            "getSimParams" -> call.json(ok().apply {
                line.getAsJsonObject("simParams").entrySet().forEach { (key, value) -> add(key, value) }
            })
            "getSIMTraffic" -> simTraffic(call, account, line)
            "getStatispayChargeId" -> {
                val amount = call.param("amount")
                // The amount must parse as a number above zero, so 0 or ten are refused; each
                // accepted one gets a new UUID charge id.
                if (amount?.toDoubleOrNull() == null || amount.toDouble() <= 0) {
                    call.json(failure("Importo non valido"))
                } else {
                    val chargeId = UUID.randomUUID().toString()
                    synchronized(data) { data.charges[chargeId] = msisdn!! to amount }
                    call.json(ok().apply {
                        add("data", JsonObject().apply {
                            addProperty("satispay_msisdn", msisdn)
                            addProperty("response", chargeId)
                        })
                    })
                }
            }
            "myopenDeletePlanned" -> {
                val options = line.getAsJsonObject("simOptions")
                val planned = options.getAsJsonObject("planned")
                if (planned == null || planned.text("target_profile_id") != call.param("target_profile_id")) {
                    call.json(failure("Nessuna variazione programmata"))
                } else {
                    data.update(account) { options.remove("planned") }
                    call.json(result(JsonPrimitive("OK")))
                }
            }
            else -> call.json(failure("Funzione non disponibile"))
        }
    }

    /**
     * Prepaid traffic of a line: records of the event type asked, in its result set (calls 1,
     * SMS 2, MMS 3, data 4, recharges 5, fees 6), between start and end. bnum, when given, is the
     * billing account of the line's offer (the app sends the offer's BILLING).
     */
    private fun simTraffic(call: StandInCall, account: JsonObject, line: JsonObject) {
        val types = listOf("Mobile_Call", "Mobile_SMS", "Mobile_MMS", "Mobile_GPRS", "Mobile_Recharge", "Mobile_Fee")
        val type = call.param("eventtype")
        // The type's position picks the set: Mobile_SMS is index 1, so its records go under
        // ResultSet2 and Record2.
        val index = types.indexOf(type)
        if (index < 0) {
            call.json(failure("Tipo di traffico non valido"))
            return
        }
        val bnum = call.param("bnum")
        val billings = account.getAsJsonObject("offers").entrySet().map { it.value.asJsonObject }
            .filter { it.text("attr_Numeroditelefono") == call.param("msisdn") }.map { it.text("BILLING") }
        // bnum must be the BILLING of an offer whose attr_Numeroditelefono is this msisdn; without
        // bnum nothing is checked.
        if (bnum != null && bnum !in billings) {
            call.json(failure("Numero non associato al conto"))
            return
        }
        val start = StandInData.parseDate(call.param("start"))
        val end = StandInData.parseDate(call.param("end"))
        val records = JsonArray()
        line.getAsJsonArray("traffic").map { it.asJsonObject }
            .filter { it.text("EVENT_TYPE") == type }
            .filter { record ->
                val day = StandInData.parseDate(record.text("Cdr_Date"))
                day != null && (start == null || !day.before(start)) && (end == null || !day.after(end))
            }
            .forEach { records.add(it) }
        call.json(ok().apply {
            add("data", JsonObject().apply {
                add("ResultSet${index + 1}", JsonObject().apply { add("Record${index + 1}", records) })
            })
        })
    }

    /** Stores near a postcode or in a town, as the XML parseDealersResponse reads. */
    private fun dealers(call: StandInCall) {
        val cap = call.param("citycap")
        val town = call.param("cityname")
        // A dealer matches on its cap, on its comune ignoring case, or when the citycap text is
        // itself that comune.
        val found = data.dealers.map { it.asJsonObject }.filter { dealer ->
            dealer.text("cap") == cap || (town != null && dealer.text("comune").equals(town, ignoreCase = true)) ||
                dealer.text("comune").equals(cap, ignoreCase = true)
        }
        // Every field is sent, an empty one as an empty element.
        val xml = StringBuilder("<response>")
        if (found.isEmpty()) xml.append("<message>Nessun negozio trovato</message>")
        xml.append("<ok>").append(if (found.isEmpty()) "0" else "1").append("</ok><data>")
        found.forEach { dealer ->
            xml.append("<address>")
            listOf("nome", "toponimia", "indirizzo", "indirizzo_num", "cap", "vicino", "comune", "provincia").forEach { tag ->
                xml.append('<').append(tag).append('>').append(escape(dealer.text(tag) ?: "")).append("</").append(tag).append('>')
            }
            xml.append("</address>")
        }
        call.xml(xml.append("</data></response>").toString())
    }

    /**
     * The server functions the web pages call: the answer is XML with <ok> and, in <response>,
     * the function's JSON result for the page.
     */
    private fun webKit(call: StandInCall) {
        val account = data.findSession(call.param("id"), call.param("cnum"))
        val result: JsonElement? = when {
            account == null -> null
            call.param("function") == "getInvoice" -> account.getAsJsonArray("invoices").map { it.asJsonObject }
                .firstOrNull { it.text("InvoiceNumber") == call.param("_invoiceNum") }
            call.param("function") == "getCredit" ->
                account.getAsJsonObject("lines")?.getAsJsonObject(call.param("msisdn") ?: call.param("_pid") ?: "")
                    ?.let { JsonObject().apply { addProperty("credit", it.text("credit")) } }
            call.param("function") == "getOffers" -> account.get("offers")
            call.param("function") == "getAccount" -> account.get("details")
            else -> null
        }
        // ok is 0 with no session, an unknown function or no match; the result goes in as escaped
        // JSON text.
        val ok = if (result == null) "0" else "1"
        call.xml("<result><response>${escape(result?.let { StandInCall.GSON.toJson(it) } ?: "")}</response><ok>$ok</ok></result>")
    }

    /** A page of the web toolkit: the section asked for, for the account the query names. */
    private fun page(call: StandInCall, section: String): String {
        val account = data.findSession(call.param("id"), call.param("cnum"))
        val who = account?.let { "${it.getAsJsonObject("details")?.text("AccountFirstName") ?: ""} (${it.text("cust")})" } ?: "ospite"
        return "<!DOCTYPE html><html><head><title>$section</title></head><body>" +
            "<h1>${escape(section)}</h1><p>Cliente: ${escape(who)}</p><p>Sezione: ${escape(call.param("_pg") ?: "")}</p>" +
            "<p>Offerta: ${escape(call.param("_prod") ?: "")}</p></body></html>"
    }

    private fun ok() = JsonObject().apply { addProperty("ok", 1) }

    private fun failure(message: String) = JsonObject().apply {
        addProperty("ok", 0)
        addProperty("message", message)
    }

    private fun result(value: JsonElement) = ok().apply { add("data", JsonObject().apply { add("result", value) }) }

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    /** A one-page PDF that shows [text]. */
    private fun pdf(text: String): ByteArray {
        val content = "BT /F1 14 Tf 72 720 Td (${text.replace("(", "\\(").replace(")", "\\)")}) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = ArrayList<Int>()
        // Each offset is taken before its object is written, so the xref entries point at each "n
        // 0 obj" line after the free entry 0.
        objects.forEachIndexed { i, body ->
            offsets.add(out.length)
            out.append("${i + 1} 0 obj\n").append(body).append("\nendobj\n")
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        // ISO-8859-1 writes one byte per character, so the string offsets and stream length are
        // byte counts.
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }
}
