/*
 * Holds one media entry of a feed, filled by Gson from the annotated JSON keys and passed between
 * components in a Parcel. The Parcel constructor reads fields in the exact order writeToParcel
 * writes them, so both must change together. Nullable sizes go out as a 0/1 flag, followed by the
 * value only when it is present. toMultipleMediaData turns the entry into the shared
 * MultipleMediaData and picks image or video by whether an image URL is set.
 */
package com.dorrimex.android.spray.data.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.widget.MediaPickerHelper.FileType
import image.ImageSize

/**
 * 媒体信息
 */
data class MediaItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("refId")
    val refId: String?,
    @SerializedName("uploadedImageUrl")
    var uploadedImageUrl: String?,
    @SerializedName("uploadedVideoUrl")
    val uploadedVideoUrl: String?,
    @SerializedName("uploadedVideoThumbnailUrl")
    var uploadedVideoThumbnailUrl: String?,
    @SerializedName("metaUploadedImageWidth")
    val metaUploadedImageWidth: Int?,
    @SerializedName("metaUploadedImageHeight")
    val metaUploadedImageHeight: Int?,
    @SerializedName("order")
    val order: Int
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order; for each nullable size it reads the flag first, and
     * only a non-zero flag is followed by the value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        parcel.readInt()
    )

    /**
     * 封装为通用数据
     */
    fun toMultipleMediaData(): MultipleMediaData {
        // Image URL with the DEFAULT size pattern swapped for LARGE as literal text; with no image
        // URL the video URL is used, and the result is null if both are null.
        val imageUrl =
            uploadedImageUrl?.replace(ImageSize.DEFAULT.pattern, ImageSize.LARGE.pattern)
                ?: uploadedVideoUrl
        // Uses the same test as the URL, so no image URL means VIDEO, and an entry carrying both
        // URLs counts as IMAGE.
        val type = if (uploadedImageUrl == null) FileType.VIDEO else FileType.IMAGE
        val thumbnail =
            uploadedVideoThumbnailUrl?.replace(
                ImageSize.DEFAULT.pattern,
                ImageSize.LARGE.pattern
            )
        return MultipleMediaData(
            uri = null,
            url = imageUrl,
            fileType = type,
            isEnabled = true,
            imageHeight = metaUploadedImageHeight,
            imageWidth = metaUploadedImageWidth,
            id = id,
            videoThumbnail = thumbnail
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(refId)
        parcel.writeString(uploadedImageUrl)
        parcel.writeString(uploadedVideoUrl)
        parcel.writeString(uploadedVideoThumbnailUrl)

        // Example: width null and height 720 write 0, then 1, 720; the reader takes the 0 as
        // width's flag and reads no width value before the height flag.
        metaUploadedImageWidth.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        metaUploadedImageHeight.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        parcel.writeInt(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            return MediaItem(parcel)
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
