/*
 * Holds one user search-history entry, mapped from JSON by Gson field names, and passes it between
 * Android components as a Parcelable. writeToParcel writes three strings and a long in a fixed
 * order, and createFromParcel reads them back in that same order.
 */
package com.dorrimex.android.chat.storage.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import image.ImageSize

data class UserSearchHistory(
    @SerializedName("userId")
    val userId: String,

    @SerializedName("nickname")
    val nickname: String,

    @SerializedName("avatar")
    val avatar: String,

    @SerializedName("timestamp")
    val timestamp: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(nickname)
        out.writeString(avatar)
        out.writeLong(timestamp)
    }

    /**
     * An empty avatar gives null, and DEFAULT gives the avatar unchanged. Other sizes replace each
     * regex match of the default size's pattern with the requested size's pattern.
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
        val CREATOR: Parcelable.Creator<UserSearchHistory> = object : Parcelable.Creator<UserSearchHistory> {
            override fun createFromParcel(parcel: Parcel): UserSearchHistory {
                // Each String cast throws if the parcel holds null at that position.
                return UserSearchHistory(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<UserSearchHistory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
