/*
 * Holds the comment state of an item: whether commenting is disabled, the count, and an optional
 * last comment. It is parcelable, with the nested LastComment written inline.
 */
package com.dorrimex.android.spray.data.interact

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 评论数据
 */
data class Comment(
    @SerializedName("disabled")
    val disabled: Boolean,
    @SerializedName("count")
    var count: Int,
    @SerializedName("lastComment")
    var lastComment: LastComment?
) : Parcelable {
    /**
     * The boolean comes back as any non-zero int; the flag decides whether LastComment.CREATOR
     * reads the nested fields that follow.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            LastComment.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (disabled) 1 else 0)
        parcel.writeInt(count)

        // Null writes only 0; otherwise it writes 1, then the LastComment's own fields into the
        // same parcel, so its layout must stay in step with its creator.
        lastComment.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(parcel)
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}
