/*
 * Holds a nullable list of traffic records, each a set of eleven nullable strings, and moves it
 * across an Android Parcel. The outer writeToParcel writes a presence flag, then a count, then
 * each record's strings. The outer creator reads the same sequence back and delegates each record
 * to Record3Data.CREATOR. Reads are purely positional, so the write order and the read order must
 * stay identical.
 */
package com.jalletec.android.data.repositories.remote.model

import android.os.Parcel
import android.os.Parcelable

data class GetSIMTrafficResultSet3Data (
    val records: List<Record3Data>?
): Parcelable {

    override fun toString(): String {
        return "GetSIMTrafficResultSet3Data(Record3=$records)"
    }

    data class Record3Data(
        var eventType: String? = null,
        var volume: String? = null,
        var callingNumber: String? = null,
        var cdrDate: String? = null,
        var accessPointName: String? = null,
        var calledNumber: String? = null,
        var costBand: String? = null,
        var eventClass: String? = null,
        var ratingTariff: String? = null,
        var cost: String? = null,
        var totCdrs: String? = null

    ): Parcelable {
        override fun toString(): String {
            return "Record3Data(EVENT_TYPE=$eventType," +
                    " Volume=$volume, Calling_Number=$callingNumber," +
                    " Cdr_Date=$cdrDate, AccessPointName=$accessPointName," +
                    " Called_Number=$calledNumber, Cost_Band=$costBand, Event_Class=$eventClass, Rating_Tariff=$ratingTariff, Cost=$cost, TotCdrs=$totCdrs)"
        }

        override fun describeContents(): Int = 0

        /**
         * Fields are written in declaration order with no names or markers; the creator relies on
         * exactly this sequence, so adding, removing or reordering a field means changing both
         * sides together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eventType)
            parcel.writeString(volume)
            parcel.writeString(callingNumber)
            parcel.writeString(cdrDate)
            parcel.writeString(accessPointName)
            parcel.writeString(calledNumber)
            parcel.writeString(costBand)
            parcel.writeString(eventClass)
            parcel.writeString(ratingTariff)
            parcel.writeString(cost)
            parcel.writeString(totCdrs)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Record3Data> = Record3DataCreator()
        }

        class Record3DataCreator : Parcelable.Creator<Record3Data> {
            override fun createFromParcel(parcel: Parcel): Record3Data {
                // Each readString call fills the next constructor parameter by position. A null
                // written by writeString comes back as null, so absent values survive the round
                // trip.
                return Record3Data(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Record3Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a null list and a 1 marks a list that follows, which keeps null
        // distinct from empty: an empty list writes 1 then 0.
        if (records == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(records.size)
            // Records are written inline without their own headers, so the reader can only find
            // their boundaries by trusting the count written just before.
            records.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetSIMTrafficResultSet3Data> = GetSIMTrafficResultSet3DataCreator()
    }
    class GetSIMTrafficResultSet3DataCreator : Parcelable.Creator<GetSIMTrafficResultSet3Data> {
        override fun createFromParcel(parcel: Parcel): GetSIMTrafficResultSet3Data {
            // For two records the parcel holds 1, 2 and then 22 strings, eleven per record; the
            // reader consumes them in that order.
            val records: List<Record3Data>? = if (parcel.readInt() == 0) null
            else {
                val size: Int = parcel.readInt()
                buildList(size) {
                    repeat(size) {
                        add(Record3Data.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return GetSIMTrafficResultSet3Data(
                records,
            )
        }

        override fun newArray(size: Int): Array<GetSIMTrafficResultSet3Data?> = arrayOfNulls(size)
    }
}
