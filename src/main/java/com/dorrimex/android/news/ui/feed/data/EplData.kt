/*
 * Parcelable model of an EPL event with a start and end window and URLs, also usable as a feed
 * item through ViewTypeHolder; isStarted reports whether the start time has passed on the device
 * clock.
 */
package com.dorrimex.android.news.ui.feed.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.feed.model.ViewTypeHolder

/**
 * Data of an EPL event.
 *
 * @property startTime event start time
 * @property endTime   event end time
 * @property title     event name
 * @property entryUrl  entry Url of the event
 */
data class EplData(
    @SerializedName("provider") private val provider: String? = "",
    @SerializedName("startTime") val startTime: Long = 0,
    @SerializedName("endTime") val endTime: Long = 0,
    @SerializedName("title") val title: String? = "",
    @SerializedName("entryUrl") val entryUrl: String? = "",
    @SerializedName("playbackUrl") val playbackUrl: String? = ""
) : ViewTypeHolder(), Parcelable {

    /**
     * Compares against System.currentTimeMillis, so startTime must be epoch milliseconds; with the
     * default 0 the event always counts as started, and endTime is not checked.
     */
    val isStarted: Boolean
        get() = System.currentTimeMillis() >= startTime

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(provider)
        out.writeLong(startTime)
        out.writeLong(endTime)
        out.writeString(title)
        out.writeString(entryUrl)
        out.writeString(playbackUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EplData> = object : Parcelable.Creator<EplData> {
            // Strings come back exactly as written, so a null field stays null rather than taking
            // the empty-string default.
            override fun createFromParcel(parcel: Parcel): EplData = EplData(
                provider = parcel.readString(),
                startTime = parcel.readLong(),
                endTime = parcel.readLong(),
                title = parcel.readString(),
                entryUrl = parcel.readString(),
                playbackUrl = parcel.readString()
            )

            override fun newArray(size: Int): Array<EplData?> = arrayOfNulls(size)
        }
    }
}
