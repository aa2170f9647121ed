/*
 * Carries the latest comment shown for an interaction, with its optional author, its text and its
 * post time. Gson reads it from JSON by the annotated names, and it travels between Android
 * components as a Parcelable. The writer and CREATOR must handle the fields in the same order.
 */
package com.dorrimex.android.spray.data.interact

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LastComment (
    @SerializedName("user") val user: InteractUser?,
    @SerializedName("comment") val comment: String,
    @SerializedName("postTime") val postTime: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int flag, 0 for absent or 1 for present, tells createFromParcel whether user
        // data follows.
        if (user == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        parcel.writeString(comment)
        parcel.writeLong(postTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LastComment> {
        override fun createFromParcel(parcel: Parcel): LastComment {
            return LastComment(
                if (parcel.readInt() == 0) null else InteractUser.CREATOR.createFromParcel(parcel),
                parcel.readString() as String,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LastComment?> {
            return arrayOfNulls(size)
        }
    }
}
