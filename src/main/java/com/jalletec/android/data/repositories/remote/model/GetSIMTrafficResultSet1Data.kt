/*
 * Holds an optional list of records, each with twelve nullable strings, and converts it through a
 * Parcel. The outer writeToParcel writes a presence flag, then the record count, then each
 * Record1Data in list order. The private constructor reads back the flag, the count and that many
 * records through Record1Data.CREATOR. Each record writes and reads its twelve strings in
 * declaration order. The outer and inner formats must stay in step or every later read goes out of
 * alignment.
 */
package com.jalletec.android.data.repositories.remote.model

import android.os.Parcel
import android.os.Parcelable

data class GetSIMTrafficResultSet1Data(
        val Record1 : MutableList<GetSIMTrafficResultSet1Data.Record1Data>?

) : Parcelable {
    /**
     * Null and empty lists stay distinct: null comes back from flag 0, while an empty list is flag
     * 1 with count 0 and no records.
     */
    private constructor (parcel : Parcel) : this(
            if (parcel.readInt() == 0) {
                null
            } else {
                // record count, followed by each record
                val size = parcel.readInt()
                // The list is presized to the written count. For example, a count of 3 gives
                // capacity 3, and the loop adds exactly three records.
                val list = ArrayList<GetSIMTrafficResultSet1Data.Record1Data>(size)
                for (index in 0 until size) {
                    // Each createFromParcel call uses up twelve strings, leaving the cursor at the
                    // start of the next record.
                    list.add(GetSIMTrafficResultSet1Data.Record1Data.CREATOR.createFromParcel(parcel))
                }
                list
            }
    )

    override fun describeContents () : Int {
        return 0
    }

    override fun writeToParcel (
            out : Parcel,
            flags : Int
    ) {
        if (Record1 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(Record1.size)
            // Records are written in iteration order, so the decoded list keeps the same order.
            for (record in Record1) {
                record.writeToParcel(
                        out,
                        flags
                )
            }
        }
    }

    /**
     * Every field is a var that defaults to null, so a record can be built empty and filled in
     * field by field.
     */
    data class Record1Data(
            var EVENT_TYPE: String? = null,
            var Calling_Number: String? = null,
            var Called_Number: String? = null,
            var Cdr_Date: String? = null,
            var Duration: String? = null,
            var Roaming_Flag: String? = null,
            var Cost_Band: String? = null,
            var Event_Class: String? = null,
            var Rating_Tariff: String? = null,
            var Cost: String? = null,
            var TotCdrs: String? = null,
            var DurataCommerciale: String? = null


    )  : Parcelable {
        /**
         * The argument order here must match the writeString order in writeToParcel, because the
         * parcel holds only positions, not names.
         */
        private constructor (parcel : Parcel) : this(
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
                parcel.readString()

        )

        override fun describeContents () : Int {
            return 0
        }

        override fun writeToParcel (
                out : Parcel,
                flags : Int
        ) {
            out.writeString(EVENT_TYPE)
            out.writeString(Calling_Number)
            out.writeString(Called_Number)
            out.writeString(Cdr_Date)
            out.writeString(Duration)
            out.writeString(Roaming_Flag)
            out.writeString(Cost_Band)
            out.writeString(Event_Class)
            out.writeString(Rating_Tariff)
            out.writeString(Cost)
            out.writeString(TotCdrs)
            out.writeString(DurataCommerciale)
        }

        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<GetSIMTrafficResultSet1Data.Record1Data> = Record1DataCreator()
        }

        class Record1DataCreator : Parcelable.Creator<GetSIMTrafficResultSet1Data.Record1Data> {
            override fun createFromParcel (parcel : Parcel) : GetSIMTrafficResultSet1Data.Record1Data {
                return GetSIMTrafficResultSet1Data.Record1Data(
                        parcel
                )
            }

            override fun newArray (size : Int) : Array<GetSIMTrafficResultSet1Data.Record1Data?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Static CREATOR that the framework uses to rebuild this class; GetSIMTrafficData_Data's
     * reader also calls it for ResultSet1.
     */
    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<GetSIMTrafficResultSet1Data> = GetSIMTrafficResultSet1DataCreator()
    }

    class GetSIMTrafficResultSet1DataCreator : Parcelable.Creator<GetSIMTrafficResultSet1Data> {
        override fun createFromParcel (parcel : Parcel) : GetSIMTrafficResultSet1Data {
            return GetSIMTrafficResultSet1Data(
                    parcel
            )
        }

        override fun newArray (size : Int) : Array<GetSIMTrafficResultSet1Data?> {
            return arrayOfNulls(size)
        }
    }



}
