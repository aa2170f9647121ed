/*
 * Holds one comment with its id, parent id, text, creation time and optional author. Gson reads it
 * from JSON, and it is passed around as a Parcelable. The nested user is written inline after a
 * presence int, so the reader must mirror the writer's order field for field.
 */
package com.dorrimex.android.spray.data.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrimex.android.spray.data.interact.InteractUser

data class CommentDetail(
    @SerializedName("id")
    val id: Long,
    @SerializedName("parentId")
    private val parentId: Long,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("user")
    val user: InteractUser?
) : Parcelable {
    /**
     * comment is declared non-null, so the read string is asserted with !!. The user is read from
     * the same parcel only when the marker int before it is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        if (parcel.readInt() == 0) null else InteractUser.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(parentId)
        parcel.writeString(comment)
        parcel.writeLong(createTime)
        // A 0 marker stands for no user. Otherwise 1 is followed by the user's own fields, which
        // the Parcel constructor hands to InteractUser.CREATOR.
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentDetail> {
        override fun createFromParcel(parcel: Parcel): CommentDetail {
            return CommentDetail(parcel)
        }

        override fun newArray(size: Int): Array<CommentDetail?> {
            return arrayOfNulls(size)
        }
    }
}
