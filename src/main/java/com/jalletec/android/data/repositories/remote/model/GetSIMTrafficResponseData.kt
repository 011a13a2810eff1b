/*
 * Top-level SIM traffic response that holds an ok integer, an optional message and an optional
 * payload, and converts them through a Parcel. writeToParcel writes ok, then message, then a
 * presence flag and the nested payload. The private constructor reads them back in exactly that
 * order and passes the payload bytes to GetSIMTrafficData_Data.CREATOR.
 */
package com.jalletec.android.data.repositories.remote.model

import android.os.Parcel
import android.os.Parcelable

data class GetSIMTrafficResponseData(
        val ok: Int,
        val message: String?,
        val data: GetSIMTrafficData_Data?

        ) : Parcelable {
        /**
         * Reads must mirror writeToParcel field for field. A 0 flag gives a null data and reads
         * nothing further.
         */
        private constructor (parcel : Parcel) : this(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    GetSIMTrafficData_Data.CREATOR.createFromParcel(parcel)
                }
        )

        override fun describeContents () : Int {
                return 0
        }

        override fun writeToParcel (
                out : Parcel,
                flags : Int
        ) {
                out.writeInt(ok)
                out.writeString(message)
                // data has no built-in null encoding the way writeString gives message one, so its
                // presence is flagged explicitly.
                if (data == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        data.writeToParcel(
                                out,
                                flags
                        )
                }
        }

        companion object {
                @JvmField
                val CREATOR : Parcelable.Creator<GetSIMTrafficResponseData> = GetSIMTrafficResponseDataCreator()
        }

        class GetSIMTrafficResponseDataCreator : Parcelable.Creator<GetSIMTrafficResponseData> {
                override fun createFromParcel (parcel : Parcel) : GetSIMTrafficResponseData {
                        return GetSIMTrafficResponseData(
                                parcel
                        )
                }

                override fun newArray (size : Int) : Array<GetSIMTrafficResponseData?> {
                        return arrayOfNulls(size)
                }
        }

}
