/*
 * Groups up to seven optional result sets of a SIM traffic response and converts them to and from
 * an Android Parcel. writeToParcel writes the first six sets in order. Each one gets a 0 or 1
 * presence flag, followed by its own parcel bytes if it is present. ResultSet7 follows as a plain
 * string. The private Parcel constructor reads the same sequence in the same order, and the
 * companion CREATOR sends framework unparceling to it. The format carries no field names, so any
 * change to the order or the flags must be made on both sides together.
 */
package com.jalletec.android.data.repositories.remote.model

import android.os.Parcel
import android.os.Parcelable

data class GetSIMTrafficData_Data (
        val ResultSet1  : GetSIMTrafficResultSet1Data? = null,
        val ResultSet2  : GetSIMTrafficResultSet2Data? = null,
        val ResultSet3  : GetSIMTrafficResultSet3Data? = null,
        val ResultSet4  : GetSIMTrafficResultSet4Data? = null,
        val ResultSet5  : GetSIMTrafficResultSet5Data? = null,
        val ResultSet6 : GetSIMTrafficResultSet6Data? = null,
        val ResultSet7 : String? = null
)  :  Parcelable {
    /**
     * Each nested set is read only when its flag is non-zero, by calling that type's CREATOR. This
     * moves the cursor past exactly the bytes its writeToParcel produced. A 0 flag uses up only
     * the int.
     */
    private constructor (parcel : Parcel) : this(
            if (parcel.readInt() == 0) {
                null
            } else {
                GetSIMTrafficResultSet1Data.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                GetSIMTrafficResultSet2Data.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                GetSIMTrafficResultSet3Data.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                GetSIMTrafficResultSet4Data.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                GetSIMTrafficResultSet5Data.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                GetSIMTrafficResultSet6Data.CREATOR.createFromParcel(parcel)
            },
            parcel.readString()
    )

    override fun describeContents () : Int {
        return 0
    }

    override fun writeToParcel (
            out : Parcel,
            flags : Int
    ) {
        // A null set is written as flag 0 with nothing after it. For example, if only ResultSet2
        // is present, the output is 0, 1, ResultSet2's bytes, 0, 0, 0, 0, then the string.
        if (ResultSet1 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ResultSet1.writeToParcel(
                    out,
                    flags
            )
        }
        if (ResultSet2 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ResultSet2.writeToParcel(
                    out,
                    flags
            )
        }
        if (ResultSet3 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ResultSet3.writeToParcel(
                    out,
                    flags
            )
        }
        if (ResultSet4 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ResultSet4.writeToParcel(
                    out,
                    flags
            )
        }
        if (ResultSet5 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ResultSet5.writeToParcel(
                    out,
                    flags
            )
        }
        if (ResultSet6 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ResultSet6.writeToParcel(
                    out,
                    flags
            )
        }
        // writeString handles null by itself, so ResultSet7 needs no flag, and it must be the last
        // item read.
        out.writeString(ResultSet7)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<GetSIMTrafficData_Data> = GetSIMTrafficDataCreator()
    }

    class GetSIMTrafficDataCreator : Parcelable.Creator<GetSIMTrafficData_Data> {
        override fun createFromParcel (parcel : Parcel) : GetSIMTrafficData_Data {
            return GetSIMTrafficData_Data(
                    parcel
            )
        }

        override fun newArray (size : Int) : Array<GetSIMTrafficData_Data?> {
            return arrayOfNulls(size)
        }
    }

}
