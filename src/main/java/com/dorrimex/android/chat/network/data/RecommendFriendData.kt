/*
 * Holds one recommended-friend entry, mapped from JSON by Gson field names, and passes it between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: five strings, then an int flag, then the relation int only when the
 * flag is 1. getAvatarUrl derives a sized avatar address from the stored avatar string.
 */
package com.dorrimex.android.chat.network.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import image.ImageSize

data class RecommendFriendData(
    @SerializedName("userId")
    val userId: String,

    @SerializedName("nickname")
    val nickname: String,

    @SerializedName("avatar")
    val avatar: String?,

    @SerializedName("statusMessage")
    val statusMessage: String?,

    @SerializedName("mutualFriendsStatus")
    val mutualFriendsStatus: String?,

    @SerializedName("relation")
    val relation: Int?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(nickname)
        out.writeString(avatar)
        out.writeString(statusMessage)
        out.writeString(mutualFriendsStatus)
        // A presence flag precedes the relation value
        if (relation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(relation)
        }
    }

    /**
     * Returns null for a null or empty avatar and the stored string unchanged for
     * ImageSize.DEFAULT. For any other size, every match of the default size's pattern, read as a
     * regex, is replaced by the requested size's pattern.
     */
    fun getAvatarUrl(size: ImageSize): String? {
        return if (TextUtils.isEmpty(avatar)) {
            null
        } else if (ImageSize.DEFAULT == size) {
            avatar
        } else {
            avatar?.let { Regex(ImageSize.DEFAULT.pattern).replace(it, size.pattern) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendFriendData> = object : Parcelable.Creator<RecommendFriendData> {
            override fun createFromParcel(parcel: Parcel): RecommendFriendData {
                // Reads the fields back in write order. A flag of 0 gives a null relation without
                // reading a second int, and each String cast throws if that slot holds null.
                return RecommendFriendData(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<RecommendFriendData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
