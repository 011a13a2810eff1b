/*
 * Holds an optional list of records, each with eleven nullable strings, and converts it through a
 * Parcel the same way as the first result set. The outer writeToParcel writes a presence flag, the
 * record count and then each Record2Data in list order. The private constructor reads them back
 * through Record2Data.CREATOR. Unlike Record1Data, a record here has Volume and AccessPointName
 * and no Duration, Roaming_Flag or DurataCommerciale. It therefore takes eleven string slots, and
 * the two record layouts cannot be swapped.
 */
package com.jalletec.android.data.repositories.remote.model

import android.os.Parcel
import android.os.Parcelable

data class GetSIMTrafficResultSet2Data(
        val Record2 : MutableList<GetSIMTrafficResultSet2Data.Record2Data>?

) : Parcelable {
    /**
     * A null list reads back from flag 0, while an empty list reads back as flag 1 with count 0,
     * so the two cases stay distinct.
     */
    private constructor (parcel : Parcel) : this(
            if (parcel.readInt() == 0) {
                null
            } else {
                // record count, followed by each record
                val size = parcel.readInt()
                // The list is presized to the written count. For example, a count of 2 makes the
                // loop below add exactly two records.
                val list = ArrayList<GetSIMTrafficResultSet2Data.Record2Data>(size)
                for (index in 0 until size) {
                    // Each createFromParcel call uses up eleven strings, leaving the cursor at the
                    // next record.
                    list.add(GetSIMTrafficResultSet2Data.Record2Data.CREATOR.createFromParcel(parcel))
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
        if (Record2 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(Record2.size)
            // Records are written in iteration order, so the reader rebuilds the list in the same
            // order.
            for (record in Record2) {
                record.writeToParcel(
                        out,
                        flags
                )
            }
        }
    }

    /**
     * Every field is a nullable var with a null default, so a record can be built empty and filled
     * in afterwards.
     */
    data class Record2Data(
            var EVENT_TYPE: String? = null,
            var Calling_Number: String? = null,
            var Called_Number: String? = null,
            var Cdr_Date: String? = null,
            var Cost_Band: String? = null,
            var Event_Class: String? = null,
            var Rating_Tariff: String? = null,
            var Cost: String? = null,
            var TotCdrs: String? = null,
            var Volume: String? = null,
            var AccessPointName: String? = null


    )  : Parcelable {
        /**
         * The argument order must match the writeString order below. A mismatch would silently
         * place values in the wrong fields instead of failing.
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
            out.writeString(Cost_Band)
            out.writeString(Event_Class)
            out.writeString(Rating_Tariff)
            out.writeString(Cost)
            out.writeString(TotCdrs)
            out.writeString(Volume)
            out.writeString(AccessPointName)
        }

        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<GetSIMTrafficResultSet2Data.Record2Data> = Record2DataCreator()
        }

        class Record2DataCreator : Parcelable.Creator<GetSIMTrafficResultSet2Data.Record2Data> {
            override fun createFromParcel (parcel : Parcel) : GetSIMTrafficResultSet2Data.Record2Data {
                return GetSIMTrafficResultSet2Data.Record2Data(
                        parcel
                )
            }

            override fun newArray (size : Int) : Array<GetSIMTrafficResultSet2Data.Record2Data?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Static CREATOR that the framework uses to rebuild this class; GetSIMTrafficData_Data's
     * reader also calls it for ResultSet2.
     */
    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<GetSIMTrafficResultSet2Data> = GetSIMTrafficResultSet2DataCreator()
    }

    class GetSIMTrafficResultSet2DataCreator : Parcelable.Creator<GetSIMTrafficResultSet2Data> {
        override fun createFromParcel (parcel : Parcel) : GetSIMTrafficResultSet2Data {
            return GetSIMTrafficResultSet2Data(
                    parcel
            )
        }

        override fun newArray (size : Int) : Array<GetSIMTrafficResultSet2Data?> {
            return arrayOfNulls(size)
        }
    }



}
