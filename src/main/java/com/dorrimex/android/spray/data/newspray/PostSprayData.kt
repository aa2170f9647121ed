/*
 * Holds a new post's text, privacy level, attached Resource and optional id and parent id. Gson
 * maps these to the SerializedName keys, and the class moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must use the same field order: id, content,
 * privacy, the nested Resource written inline, then parentId. toSpray builds a local Spray from
 * it, filling in author details from UserSession and zeroed interaction counts.
 */
package com.dorrimex.android.spray.data.newspray

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrimex.android.spray.data.interact.Comment
import com.dorrimex.android.spray.data.interact.Interact
import com.dorrimex.android.spray.data.interact.Shared
import com.dorrimex.android.spray.data.interact.Spray
import app.spray.model.InteractProgress
import session.UserSession

data class PostSprayData(
    @SerializedName("id")
    var id: String?,
    @SerializedName("content")
    val content: String,
    @SerializedName("privacy")
    val privacy: Int,
    @SerializedName("resource")
    val resource: Resource,
    @SerializedName("parentId")
    var parentId: String? = null,
) : Parcelable {
    /**
     * content is read with !!, so a parcel holding a null content string throws here. Resource is
     * rebuilt by calling its CREATOR directly because writeToParcel stores it without a class
     * name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        Resource.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeInt(privacy)
        // Written inline rather than through writeParcelable, so the constructor must keep reading
        // it with Resource.CREATOR at this same position.
        resource.writeToParcel(parcel, flags)
        parcel.writeString(parentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Spray gets an empty id and the current clock as createTime. userId falls back to an
     * empty string when UserSession.userId is null.
     */
    fun toSpray() = Spray(
        id = "",
        userId = UserSession.userId ?: "",
        avatar = UserSession.getProfilePictureUrl(),
        nickname = UserSession.getDisplayName(),
        privacy = privacy,
        resource = resource.toGetResource(),
        content = content,
        createTime = System.currentTimeMillis(),
        isEdit = false,
        interact = Interact(false, 0, 0, mutableListOf()),
        shared = Shared(0),
        comment = Comment(false, 0, null),
        null,
        false,
        null,
        uploadProgress = InteractProgress.NOT_STARTED,
        LinkedHashMap()
    )

    companion object CREATOR : Parcelable.Creator<PostSprayData> {
        override fun createFromParcel(parcel: Parcel): PostSprayData {
            return PostSprayData(parcel)
        }

        override fun newArray(size: Int): Array<PostSprayData?> {
            return arrayOfNulls(size)
        }
    }
}
