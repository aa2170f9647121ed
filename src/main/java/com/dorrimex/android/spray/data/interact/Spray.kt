/*
 * Models one post, holding its author, media resource, text, interaction data, optional parent
 * post and upload state. Gson fills it from JSON, and it is passed between Android components
 * through a Parcel. writeToParcel and createFromParcel follow one shared field order, and a 0 or 1
 * flag comes before each nullable field. Secondary constructors build a new local post or a copy,
 * and toNews and toSprayItem turn a post into other models.
 */
package com.dorrimex.android.spray.data.interact

import android.os.Parcel
import android.os.Parcelable
import app.spray.model.InteractProgress
import app.spray2.SprayType
import com.dorrimex.android.spray.data.feed.GetResource
import com.dorrimex.android.spray.data.searchnews.News
import com.google.gson.annotations.SerializedName
import spray.model.PostSocialData
import spray.model.PostType
import java.net.URL

data class Spray (
    @SerializedName("id") var id: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("privacy") var privacy: Int,
    @SerializedName("resource") var resource: GetResource,
    @SerializedName("content") var content: String?,
    @SerializedName("createTime") var createTime: Long,
    @SerializedName("isEdit") var isEdit: Boolean,
    @SerializedName("interact") var interact: Interact?,
    @SerializedName("shared") var shared: Shared?,
    @SerializedName("comment") var comment: Comment?,
    @SerializedName("parent") var parent: Spray?,
    @SerializedName("isNotAvailable") var isNotAvailable: Boolean?,
    @SerializedName("updateTime") var updateTime: Long?,
    @SerializedName("uploadProgress") var uploadProgress: InteractProgress,
    @SerializedName("uri") var uri: MutableMap<Int, String>?

) : Parcelable {

    /**
     * Builds a post with no interaction, share, comment, parent, availability or update data.
     * uploadProgress starts as NOT_STARTED, so isUploading is false until the progress changes.
     */
    constructor (
        id: String,
        userId: String,
        avatar: String?,
        nickname: String?,
        privacy: Int,
        resource: GetResource,
        content: String?,
        createTime: Long,
        isEdit: Boolean,
        uri: MutableMap<Int, String>?
    ) : this (
        id, userId, avatar, nickname, privacy, resource,
        content, createTime, isEdit, null, null, null,
            null, null, null, InteractProgress.NOT_STARTED,
            uri
    )

    /*
        Copy constructor
     */
    constructor (spray: Spray): this(
        spray.id, spray.userId, spray.avatar, spray.nickname, spray.privacy, spray.resource,
        spray.content, spray.createTime, spray.isEdit, spray.interact?.copy(), spray.shared?.copy(),
        spray.comment?.copy(), spray.parent, spray.isNotAvailable, spray.updateTime,
            spray.uploadProgress, spray.uri)

    /**
     * True only while uploadProgress is STARTED, so any other state reads as not uploading.
     */
    val isUploading: Boolean
        get() = uploadProgress == InteractProgress.STARTED

    /**
     * Writes fields in the exact order createFromParcel reads them. isEdit goes out as 1 or 0, and
     * each nullable value gets a presence flag first. parent is written by a recursive call, so a
     * chain of parents is nested inside the same parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(id)
        out.writeString(userId)
        out.writeString(avatar)
        out.writeString(nickname)
        out.writeInt(privacy)
        resource.writeToParcel(out, flags)
        out.writeString(content)
        out.writeLong(createTime)
        out.writeInt(if (isEdit) 1 else 0)
        if (interact == null) out.writeInt(0) else {
            out.writeInt(1)
            interact!!.writeToParcel(out, flags)
        }
        if (shared == null) out.writeInt(0) else {
            out.writeInt(1)
            shared!!.writeToParcel(out, flags)
        }
        if (comment == null) out.writeInt(0) else {
            out.writeInt(1)
            comment!!.writeToParcel(out, flags)
        }
        if (parent == null) out.writeInt(0) else {
            out.writeInt(1)
            parent!!.writeToParcel(out, flags)
        }
        if (isNotAvailable == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isNotAvailable!!) 1 else 0)
        }
        if (updateTime == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(updateTime!!)
        }
        // The enum is stored by its name and rebuilt with valueOf, so the reader needs a constant
        // with that exact name.
        out.writeString(uploadProgress.name)
        // A map is written as a flag, its size, then key and value pairs. For example, {2: "a"}
        // becomes 1, 1, 2, "a".
        if (uri == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(uri!!.size)
            uri!!.forEach { (k: Int, v: String?) ->
                out.writeInt(k)
                out.writeString(v)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Spray> {
        /**
         * Mirrors writeToParcel step by step, and each flag it reads decides whether the next
         * value is read or null is used. For the map, 1..size runs size times, so a size of 0
         * yields an empty map rather than null.
         */
        @Suppress("unused")
        override fun createFromParcel(input: Parcel): Spray = Spray(
            input.readString() as String,
            input.readString() as String,
            input.readString(),
            input.readString(),
            input.readInt(),
            GetResource.CREATOR.createFromParcel(input),
            input.readString(),
            input.readLong(),
            input.readInt() != 0,
            if (input.readInt() == 0) null else Interact.CREATOR.createFromParcel(input),
            if (input.readInt() == 0) null else Shared.CREATOR.createFromParcel(input),
            if (input.readInt() == 0) null else Comment.CREATOR.createFromParcel(input),
            if (input.readInt() == 0) null else Spray.CREATOR.createFromParcel(input),
            if (input.readInt() == 0) null else input.readInt() != 0,
            if (input.readInt() == 0) null else input.readLong(),
            InteractProgress.valueOf(input.readString()!!),
            if (input.readInt() == 0) null
            else
                (1..input.readInt()).map { input.readInt() to input.readString() as String }.toMap()
                .toMutableMap()
        )
        @Suppress("unused")
        override fun newArray(size: Int): Array<Spray?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the resource with one of the UNAVAILABLE type, and other fields, including
     * isNotAvailable, stay unchanged.
     */
    fun makeUnavailable() {
        resource = GetResource(0, SprayType.UNAVAILABLE.sprayType)


    }


    /**
     * Builds a News item from resource metadata, using empty strings for a null thumbnail,
     * headline or sporty reference id. It marks the item as video when the resource type equals
     * SPORTY_VIDEO.
     */
    fun toNews(): News {
            return News(resource.metaThumbnailUrl ?: "",
            resource.metaHeadline ?: "",
            URL("https://api.example/api/").host,
            resource.type == SprayType.SPORTY_VIDEO.sprayType,
            resource.sportyRefId ?: "",
            resource.metaPublishTime)
    }

    /**
     * Wraps this post as PostSocialData of type SPRAY, passing its interaction, share and comment
     * data and the post itself, with null content turned into an empty string.
     */
    fun toSprayItem(): PostSocialData {
        return PostSocialData(id, interact, shared, comment, PostType.SPRAY.value, content ?: "", this)
    }
}
