/*
 * Packs a nullable list of traffic records into an Android Parcel and rebuilds it, so the result
 * set can be passed to any Android API that accepts a Parcelable. The outer writeToParcel writes a
 * presence flag and a count, then has each Record5Data write itself. The matching creator reads
 * the same sequence back. Each Record5Data in turn embeds an optional CreditoPreRicarica inline,
 * behind its own flag. Writer and reader share no state beyond the Parcel position, so every value
 * must be read in exactly the order it was written.
 */
package com.jalletec.android.data.repositories.remote.model

import android.os.Parcel
import android.os.Parcelable

data class GetSIMTrafficResultSet5Data(
        val records: ArrayList<Record5Data>?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GetSIMTrafficResultSet5Data> = ResultSet5Creator()
    }

    class ResultSet5Creator : Parcelable.Creator<GetSIMTrafficResultSet5Data> {
        override fun createFromParcel(parcel: Parcel): GetSIMTrafficResultSet5Data {
            // Mirrors writeToParcel: a leading 0 means the list was null; otherwise a count
            // follows and that many records are read. An empty list is written as 1 then 0, so it
            // comes back empty rather than null.
            val records = if (parcel.readInt() == 0) null else {
                val recordListSize = parcel.readInt()
                // The count only presizes the list's capacity; the loop below fills it.
                ArrayList<Record5Data>(recordListSize)
                        .apply {
                            for (i in 0 until recordListSize) {
                                // Each record consumes exactly the values its own writeToParcel
                                // produced, leaving the Parcel positioned at the next record.
                                add(Record5Data.CREATOR.createFromParcel(parcel))
                            }
                        }
            }
            return GetSIMTrafficResultSet5Data(records)
        }

        override fun newArray(size: Int): Array<GetSIMTrafficResultSet5Data?> = arrayOfNulls(size)
    }

    data class Record5Data(
            var eventType: String? = null,
            var amount: String? = null,
            var creditoErogato: String? = null,
            var creditoPreRicarica: CreditoPreRicarica? = null,
            var creditoTot: String? = null,
            var walletName: String? = null,
            var cdrDate: String? = null,
            var transactionType: String? = null,
            var channelCode: String? = null,
            var transactionId: String? = null,
            var transactionDescription: String? = null,
            var remarks: String? = null,
            var totCdrs: String? = null
    ) : Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Record5Data> = Record5DataCreator()
        }

        class Record5DataCreator : Parcelable.Creator<Record5Data> {
            override fun createFromParcel(parcel: Parcel): Record5Data {
                // Arguments are read positionally, in the order writeToParcel writes them. The
                // fourth value is a flag int; when it is 1, the three CreditoPreRicarica strings
                // follow inline before creditoTot. For example, a record with that field set
                // occupies 3 strings, 1, 3 strings, then 9 strings, while one without it occupies
                // 3 strings, 0, then 9 strings.
                return Record5Data(parcel.readString(), parcel.readString(), parcel.readString(),
                        if (parcel.readInt() == 0) null else CreditoPreRicarica.CREATOR.createFromParcel(parcel),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<Record5Data?> = arrayOfNulls(size)
        }

        /**
         * The labels in this string differ from the Kotlin property names, so log output shows
         * these labels rather than the field names.
         */
        override fun toString(): String =
                "Record5Data(EVENT_TYPE=$eventType, Amount=$amount, Credito_Erogato=$creditoErogato, " +
                        "Credito_Pre_Ricarica=$creditoPreRicarica, Credito_Tot=$creditoTot, Wallet_Name=$walletName, " +
                        "Cdr_Date=$cdrDate, TransactionType=$transactionType, ChannelCode=$channelCode, " +
                        "TransactionId=$transactionId, TransactionDescription=$transactionDescription, " +
                        "Remarks=$remarks, Tot_Cdrs=$totCdrs)"

        override fun describeContents(): Int = 0

        /**
         * Writes 12 strings plus one flag int, with the nested object's three strings placed
         * between creditoErogato and creditoTot. Reordering any line here without the same change
         * in Record5DataCreator shifts every later read.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(eventType)
            out.writeString(amount)
            out.writeString(creditoErogato)
            // The flag lets the reader tell a missing CreditoPreRicarica apart from one whose
            // three strings are all null.
            if (creditoPreRicarica == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                // The ?. is required because a mutable property cannot be smart-cast after the
                // null check; the check above already ensures the value is non-null here.
                creditoPreRicarica?.writeToParcel(out, flags)
            }
            out.writeString(creditoTot)
            out.writeString(walletName)
            out.writeString(cdrDate)
            out.writeString(transactionType)
            out.writeString(channelCode)
            out.writeString(transactionId)
            out.writeString(transactionDescription)
            out.writeString(remarks)
            out.writeString(totCdrs)
        }
    }

    data class CreditoPreRicarica(
            var walletMain: String? = null,
            var walletMainPromo: String? = null,
            var walletDebito: String? = null
    ) : Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<CreditoPreRicarica> = CreditoPreRicaricaCreator()
        }

        class CreditoPreRicaricaCreator : Parcelable.Creator<CreditoPreRicarica> {
            override fun createFromParcel(parcel: Parcel): CreditoPreRicarica {
                // Reads the three strings in writeToParcel order. There is no flag of its own,
                // because the enclosing record writes that flag before calling this.
                return CreditoPreRicarica(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<CreditoPreRicarica?> = arrayOfNulls(size)
        }

        override fun toString(): String =
                "CreditoPreRicarica(walletMain=$walletMain, walletMainPromo=$walletMainPromo, walletDebito=$walletDebito)"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(walletMain)
            out.writeString(walletMainPromo)
            out.writeString(walletDebito)
        }
    }

    override fun toString(): String = "GetSIMTrafficResultSet5Data(Record5=$records)"

    /**
     * Only the outer class writes the null flag and the size. Records carry no count, so the size
     * written here is the only way the reader knows where the list ends.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (records == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(records.size)
            for (record in records) {
                record.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int = 0
}
