/*
 * Holds a configuration message, keyed by uuid and a scheduling string, with optional HTML, web
 * and native content; Gson maps the snake_case JSON keys through SerializedName. The outer class
 * and the three nested content types are Parcelable, so the message can be passed between Android
 * components. The Parcel constructors must read fields in exactly the order writeToParcel writes
 * them. Each type's CREATOR lets the framework rebuild it from a parcel.
 */
package com.jalletec.android.domain.entities.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppConfigMessage(
    val uuid: String,
    val scheduling: String,
    @SerializedName("html_content")
    val htmlContent: Html?,
    @SerializedName("web_content")
    val webContent: Web?,
    @SerializedName("native_content")
    val nativeContent: Native?,
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them. A flag of 0 gives null, and any other
     * value lets the nested constructor go on reading from the same parcel. The !! on uuid and
     * scheduling throws NullPointerException if a null string was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else Html(parcel) },
        parcel.readInt().let { if (it == 0) null else Web(parcel) },
        parcel.readInt().let { if (it == 0) null else Native(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(scheduling)
        // Each optional part is preceded by a presence flag, so the reader knows whether its
        // fields follow. For example, with only webContent set, the stream is uuid, scheduling, 0,
        // 1, title, url, 0.
        htmlContent.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        webContent.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        nativeContent.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returning 0 marks no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppConfigMessage> {
            override fun createFromParcel(parcel: Parcel): AppConfigMessage {
                return AppConfigMessage(parcel)
            }

            override fun newArray(size: Int): Array<AppConfigMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Html(
        val title: String,
        val html: String,
    ) : Parcelable {

        /**
         * Reads title and then html, matching writeToParcel; both must be non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(html)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Html> {
                override fun createFromParcel(parcel: Parcel): Html {
                    return Html(parcel)
                }

                override fun newArray(size: Int): Array<Html?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Web(
        val title: String,
        val url: String,
    ) : Parcelable {

        /**
         * Reads title and then url, in writeToParcel's order.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(url)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Web> {
                override fun createFromParcel(parcel: Parcel): Web {
                    return Web(parcel)
                }

                override fun newArray(size: Int): Array<Web?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Native(
        val title: String,
        val text: String,
        @SerializedName("call_to_action_button")
        val callToActionButton: String,
        @SerializedName("call_to_action_url")
        val callToActionUrl: String,
    ) : Parcelable {

        /**
         * The order must match writeToParcel: title, text, button label, then URL.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(text)
            parcel.writeString(callToActionButton)
            parcel.writeString(callToActionUrl)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Native> {
                override fun createFromParcel(parcel: Parcel): Native {
                    return Native(parcel)
                }

                override fun newArray(size: Int): Array<Native?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
