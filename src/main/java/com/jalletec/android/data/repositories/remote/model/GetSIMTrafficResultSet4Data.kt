/*
 * Holds a nullable list of traffic records, each a set of fifteen nullable strings, and serialises
 * it through an Android Parcel. The outer writeToParcel emits a presence flag, a record count, and
 * then each record's fields. The outer creator reads the flag and count, then rebuilds the records
 * one at a time through Record4Data.CREATOR. Nothing in the stream is named, so every write must
 * line up with the matching read in both position and type.
 */
package com.jalletec.android.data.repositories.remote.model

import android.os.Parcel
import android.os.Parcelable

data class GetSIMTrafficResultSet4Data (
    val records: List<Record4Data>?
): Parcelable {

    override fun toString(): String {
        return "GetSIMTrafficResultSet4Data(Record4=$records)"
    }

    /**
     * This record type carries the same kind of data as the other record type, plus duration,
     * discount, units and commercial duration and volume fields. It has its own parcel layout of
     * fifteen strings.
     */
    data class Record4Data(
        var eventType: String? = null,
        var duration: String? = null,
        var volume: String? = null,
        var callingNumber: String? = null,
        var cdrDate: String? = null,
        var accessPointName: String? = null,
        var costBand: String? = null,
        var eventClass: String? = null,
        var ratingTariff: String? = null,
        var ratingDiscount: String? = null,
        var durationUnits: String? = null,
        var cost: String? = null,
        var totCdrs: String? = null,
        var commercialDuration: String? = null,
        var commercialVolume: String? = null
    ): Parcelable {
        override fun toString(): String {
            return "Record4Data(EVENT_TYPE=$eventType, Duration=$duration," +
                    " Volume=$volume, Calling_Number=$callingNumber, Cdr_Date=$cdrDate," +
                    " AccessPointName=$accessPointName, Cost_Band=$costBand, Event_Class=$eventClass, Rating_Tariff=$ratingTariff, Rating_Discount=$ratingDiscount, Duration_Units=$durationUnits, Cost=$cost, TotCdrs=$totCdrs, DurataCommerciale=$commercialDuration, VolumeCommerciale=$commercialVolume)"
        }

        override fun describeContents(): Int = 0

        /**
         * The creator below reads these fifteen strings back by position, so this order is the
         * wire format. Changing a field here without matching the constructor order there would
         * shift every later value into the wrong property.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eventType)
            parcel.writeString(duration)
            parcel.writeString(volume)
            parcel.writeString(callingNumber)
            parcel.writeString(cdrDate)
            parcel.writeString(accessPointName)
            parcel.writeString(costBand)
            parcel.writeString(eventClass)
            parcel.writeString(ratingTariff)
            parcel.writeString(ratingDiscount)
            parcel.writeString(durationUnits)
            parcel.writeString(cost)
            parcel.writeString(totCdrs)
            parcel.writeString(commercialDuration)
            parcel.writeString(commercialVolume)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Record4Data> = Record4DataCreator()
        }

        class Record4DataCreator : Parcelable.Creator<Record4Data> {
            override fun createFromParcel(parcel: Parcel): Record4Data {
                // The arguments map one to one onto the constructor parameters in declaration
                // order, the same order used by writeToParcel.
                return Record4Data(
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
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Record4Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means null and is the only value written; a flag of 1 is followed by the
        // size and the records.
        if (records == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(records.size)
            // Each record appends its strings directly after the previous one, with nothing
            // separating them.
            records.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetSIMTrafficResultSet4Data> =
            GetSIMTrafficResultSet4DataCreator()
    }

    class GetSIMTrafficResultSet4DataCreator :
        Parcelable.Creator<GetSIMTrafficResultSet4Data> {
        override fun createFromParcel(parcel: Parcel): GetSIMTrafficResultSet4Data {
            // Any flag other than 0 is treated as present. For three records the stream is 1, 3
            // and then 45 strings. An empty list, written as 1 then 0, comes back as an empty list
            // rather than null.
            val records: List<Record4Data>? = if (parcel.readInt() == 0) null
            else {
                val size: Int = parcel.readInt()
                buildList(size) {
                    repeat(size) {
                        // Each call advances the parcel by one record's fifteen strings, so a
                        // mismatch in field count would corrupt every record after it.
                        add(Record4Data.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return GetSIMTrafficResultSet4Data(
                records,
            )
        }

        override fun newArray(size: Int): Array<GetSIMTrafficResultSet4Data?> = arrayOfNulls(size)
    }
}
