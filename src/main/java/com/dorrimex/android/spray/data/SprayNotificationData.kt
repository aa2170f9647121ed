/*
 * Holds one notification about a spray. Gson fills it from JSON through the SerializedName keys,
 * and Android components pass it to each other as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order. The nullable read flag travels as a presence int,
 * followed by its value only when present. getFromUserAvatar returns the sender's avatar URL
 * rewritten for a requested image size.
 */
package com.dorrimex.android.spray.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import image.ImageSize
import imageurl.ImageUrlTransformer

data class SprayNotificationData(
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("fromUserAvatar")
    private val fromUserAvatar: String?,
    @SerializedName("fromUserId")
    private val fromUserId: String?,
    @SerializedName("fromUserNickname")
    val fromUserNickname: String?,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("read")
    val read: Boolean? = null,
    @SerializedName("sprayId")
    val sprayId: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("comment")
    val comment: String?= null,

) : Parcelable {
    /**
     * Returns null for a null or empty avatar and the stored URL unchanged for DEFAULT. Any other
     * size passes the URL through an ImageUrlTransformer built from DEFAULT's pattern, with the
     * requested size's pattern as the target.
     */
    fun getFromUserAvatar(size: ImageSize): String? = when {
        TextUtils.isEmpty(fromUserAvatar) -> null
        ImageSize.DEFAULT == size -> fromUserAvatar
        else -> fromUserAvatar?.let {
            ImageUrlTransformer(ImageSize.DEFAULT.pattern).transform(
                it,
                size.pattern
            )
        }
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them. For read, one marker int is
     * consumed, then a second int only if the marker is nonzero: 1,0 gives false, 1,1 gives true,
     * and a lone 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeString(fromUserAvatar)
        parcel.writeString(fromUserId)
        parcel.writeString(fromUserNickname)
        parcel.writeString(id)
        if (read == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (read) 1 else 0)
        }
        parcel.writeString(sprayId)
        parcel.writeString(type)
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild instances and arrays from a Parcel; it delegates to the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SprayNotificationData> {
        override fun createFromParcel(parcel: Parcel): SprayNotificationData {
            return SprayNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<SprayNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
