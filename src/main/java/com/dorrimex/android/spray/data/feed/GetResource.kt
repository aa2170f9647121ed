/*
 * Describes one resource attached to a spray: its id and type, external or uploaded image and
 * video URLs, parsed link metadata, an optional media list and the uploaded image size. Gson fills
 * it through SerializedName keys, and it moves between components as a Parcelable. The parcel
 * layout is the nine leading fields in declaration order, then mediaList, width, height and
 * publish time, each behind a 0/1 presence int. Because of this, writeToParcel and the Parcel
 * constructor must change together.
 */
package com.dorrimex.android.spray.data.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetResource(
    /**
     * spray 资源id
     */
    @SerializedName("id")
    val resourceId: Int,
    /**
     * spray 资源类型
     */
    @SerializedName("type")
    var type: Int,
    @SerializedName("externalUrl")
    val externalUrl: String? = null,
    @SerializedName("sportyRefId")
    val sportyRefId: String? = null,
    /** 图片上传的地址 */
    @SerializedName("uploadedImageUrl")
    var uploadedImageUrl: String? = null,
    /**
     * 解析后的文字内容
     */
    @SerializedName("metaHeadline")
    val metaHeadline: String? = null,
    /**
     * 解析到的其他url的缩略图
     */
    @SerializedName("metaThumbnailUrl")
    val metaThumbnailUrl: String? = null,

    /**
     * 单张视频上传地址
     */
    @SerializedName("uploadedVideoUrl")
    var uploadedVideoUrl: String? = null,
    /**
     * 单张视频上传缩略图地址
     */
    @SerializedName("uploadedVideoThumbnailUrl")
    var uploadedVideoThumbnailUrl: String? = null,

    @SerializedName("mediaList")
    var mediaList: List<MediaItem>? = null,
    /**
     * 上传的图片宽度
     */
    @SerializedName("metaUploadedImageWidth")
    val metaUploadedImageWidth: Int? = null,
    /**
     * 上传的图片高度
     */
    @SerializedName("metaUploadedImageHeight")
    val metaUploadedImageHeight: Int? = null,
    /** 发布时间 */
    @SerializedName("metaPublishTime")
    val metaPublishTime: Long? = null,
) : Parcelable {
    /**
     * Serves callers that have no media list or image metadata. It passes null explicitly for
     * mediaList, width and height, and leaves metaPublishTime at its default of null.
     */
    constructor(
        resourceId: Int,
        type: Int,
        externalUrl: String?,
        sportyRefId: String?,
        uploadedImageUrl: String?,
        metaHeadline: String?,
        metaThumbnailUrl: String?,
        uploadedVideoUrl: String?,
        uploadedVideoThumbnailUrl: String?
    ) : this(
        resourceId,
        type,
        externalUrl,
        sportyRefId,
        uploadedImageUrl,
        metaHeadline,
        metaThumbnailUrl,
        uploadedVideoUrl,
        uploadedVideoThumbnailUrl,
        null,
        null,
        null
    )

    /**
     * The nine leading fields need no markers: two plain ints, then seven strings. readString
     * returns null wherever writeString wrote null, so the nullable strings round-trip as they
     * are.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // Items follow the size without per-item null markers
            val size = parcel.readInt()
            // Capacity is preset to the written count. A count of 0 gives an empty list, which
            // stays distinct from the null case marked by the leading 0.
            val list = ArrayList<MediaItem>(size)
            repeat(size) {
                list.add(MediaItem.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resourceId)
        parcel.writeInt(type)
        parcel.writeString(externalUrl)
        parcel.writeString(sportyRefId)
        parcel.writeString(uploadedImageUrl)
        parcel.writeString(metaHeadline)
        parcel.writeString(metaThumbnailUrl)
        parcel.writeString(uploadedVideoUrl)
        parcel.writeString(uploadedVideoThumbnailUrl)
        // The list is written as marker, count, then each item's fields back to back, matching the
        // constructor's repeat loop.
        if (mediaList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // mediaList is a var, so it is not smart-cast after the null check and has to be read
            // with !!.
            parcel.writeInt(mediaList!!.size)
            for (item in mediaList!!) {
                item.writeToParcel(parcel, flags)
            }
        }
        // These fields are vals, so the Int is smart-cast after the null check and written
        // directly.
        if (null == metaUploadedImageWidth) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(metaUploadedImageWidth)
        }
        if (null == metaUploadedImageHeight) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(metaUploadedImageHeight)
        }
        if (metaPublishTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(metaPublishTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances through the Parcel constructor and creates arrays of nulls for the size
     * asked.
     */
    companion object CREATOR : Parcelable.Creator<GetResource> {
        override fun createFromParcel(parcel: Parcel): GetResource {
            return GetResource(parcel)
        }

        override fun newArray(size: Int): Array<GetResource?> {
            return arrayOfNulls(size)
        }
    }
}
