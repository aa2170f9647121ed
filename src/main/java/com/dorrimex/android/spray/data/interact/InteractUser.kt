/*
 * Holds a user's id, avatar and nickname, passes them through a Parcel as three strings, and
 * builds avatar URLs for a given size.
 */
package com.dorrimex.android.spray.data.interact

import android.os.Parcel
import android.text.TextUtils
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import image.ImageSize

/**
 * 用户信息
 */
data class InteractUser(
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("nickname")
    val nickname: String = ""
) : Parcelable {

    /**
     * An empty avatar gives an empty string, and DEFAULT returns the avatar as is. Any other size
     * compiles the DEFAULT pattern as a regular expression and replaces each match with the size's
     * pattern, unlike the literal String.replace in MediaItem.
     */
    fun getAvatarUrl(size: ImageSize): String {
        return if (!TextUtils.isEmpty(avatar)) {
            if (ImageSize.DEFAULT == size) {
                avatar
            } else {
                Regex(ImageSize.DEFAULT.pattern)
                    .replace(avatar, size.pattern)
            }
        } else {
            ""
        }
    }

    /**
     * Reads the three strings in write order; a null string read here throws through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InteractUser> {
        override fun createFromParcel(parcel: Parcel): InteractUser {
            return InteractUser(parcel)
        }

        override fun newArray(size: Int): Array<InteractUser?> {
            return arrayOfNulls(size)
        }
    }
}
