/*
 * Carries a nullable list of flat traffic records across an Android Parcel and rebuilds it on the
 * other side. The outer writeToParcel writes a presence flag, a count, and then each Record6Data's
 * seven strings. ResultSet6Creator reads that same sequence back. Unlike the fifth result set,
 * these records hold only strings with no nested object, so each record always takes exactly seven
 * reads.
 */
package com.jalletec.android.data.repositories.remote.model

import android.os.Parcel
import android.os.Parcelable

data class GetSIMTrafficResultSet6Data(
    val records: ArrayList<Record6Data>?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GetSIMTrafficResultSet6Data> = ResultSet6Creator()
    }

    class ResultSet6Creator : Parcelable.Creator<GetSIMTrafficResultSet6Data> {
        override fun createFromParcel(parcel: Parcel): GetSIMTrafficResultSet6Data {
            // A 0 restores a null list; otherwise a count follows. Writing an empty list yields 1
            // then 0, which reads back as an empty list rather than null.
            val records = if (parcel.readInt() == 0) null else {
                val recordListSize = parcel.readInt()
                ArrayList<Record6Data>(recordListSize)
                        .apply {
                            for (i in 0 until recordListSize) {
                                add(Record6Data.CREATOR.createFromParcel(parcel))
                            }
                        }
            }
            return GetSIMTrafficResultSet6Data(records)
        }

        override fun newArray(size: Int): Array<GetSIMTrafficResultSet6Data?> = arrayOfNulls(size)
    }

    data class Record6Data(
        var eventType: String? = null,
        var amount: String? = null,
        var transactionDescription: String? = null,
        var cdrDate: String? = null,
        var transactionType: String? = null,
        var channelCode: String? = null,
        var totCdrs: String? = null
    ) : Parcelable {

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Record6Data> = Record6DataCreator()
        }

        class Record6DataCreator : Parcelable.Creator<Record6Data> {
            override fun createFromParcel(parcel: Parcel): Record6Data {
                // Seven positional reads in writeToParcel order: eventType, amount,
                // transactionDescription, cdrDate, transactionType, channelCode, totCdrs. All
                // seven are strings, so a mismatched order still loads without error but silently
                // swaps values between fields.
                return Record6Data(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Record6Data?> = arrayOfNulls(size)
        }

        override fun toString(): String =
            "Record6Data(EVENT_TYPE=$eventType, Amount=$amount, TransactionDescription=$transactionDescription, " +
                    "Cdr_Date=$cdrDate, TransactionType=$transactionType, ChannelCode=$channelCode, " +
                    "Tot_Cdrs=$totCdrs)"

        override fun describeContents(): Int = 0

        /**
         * The field order here must stay identical to the argument order in Record6DataCreator.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(eventType)
            out.writeString(amount)
            out.writeString(transactionDescription)
            out.writeString(cdrDate)
            out.writeString(transactionType)
            out.writeString(channelCode)
            out.writeString(totCdrs)
        }
    }

    override fun toString(): String = "GetSIMTrafficResultSet6Data(Record6=$records)"

    /**
     * For two records this writes 1, 2, then 14 strings; a null list writes only 0.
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
