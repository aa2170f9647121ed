/*
 * Request body for posting a comment on an item named by refId and type, with Gson field names and
 * Parcelable support so it can be passed between components.
 */
package com.dorrimex.android.spray.data.interact

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostComment (
    @SerializedName("refId") val refId: String,
    @SerializedName("type") val type: String,
    @SerializedName("comment") val comment: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(refId)
        out.writeString(type)
        out.writeString(comment)
    }

    companion object CREATOR : Parcelable.Creator<PostComment> {
        /**
         * Reads the three strings back in the order writeToParcel wrote them: refId, type, then
         * comment.
         */
        @Suppress("unused")
        override fun createFromParcel(input: Parcel) =
            PostComment(input.readString() as String, input.readString() as String, input.readString() as String)

        @Suppress("unused")
        override fun newArray(size: Int): Array<PostComment?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }
}
