/*
 * Describes a post's attached content: a type, link metadata, an optional media list and optional
 * fields for keeping an earlier resource. When parcelled, the nullable list and each nullable
 * boxed field are preceded by an int marker, 0 for absent and 1 for present. This lets the Parcel
 * constructor tell null apart from a value, and it must read in exactly the order writeToParcel
 * writes. toGetResource turns it into a GetResource for display.
 */
package com.dorrimex.android.spray.data.newspray

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrimex.android.spray.data.feed.GetResource
import com.dorrimex.android.spray.data.feed.PostMediaItem

data class Resource(
    @SerializedName("type")
    val type: Int,
    @SerializedName("externalUrl")
    val externalUrl: String?,
    @SerializedName("sportyRefId")
    val sportyRefId: String?,
    @SerializedName("metaHeadline")
    val metaHeadline: String?,
    @SerializedName("metaThumbnailUrl")
    val metaThumbnailUrl: String?,
    @SerializedName("mediaList")
    var mediaList: List<PostMediaItem>?,
    @SerializedName("keepOldResource")
    var keepOldResource: Boolean? = null,
    @SerializedName("oldResourceOrder")
    var oldResourceOrder: Int? = null,
    @SerializedName("metaPublishTime")
    var metaPublishTime: Long? = null,
) : Parcelable {
    /**
     * Reads in writeToParcel's order: type, four strings, then four optional fields, each behind a
     * marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // items are written back to back without per-item markers
            val size = parcel.readInt()
            // Example: a two-item mediaList is written as 1, 2, item, item. Reading the 1 enters
            // this branch, size becomes 2, and two creator calls consume the items.
            ArrayList<PostMediaItem>(size).apply {
                repeat(size) {
                    add(PostMediaItem.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            // The value is a second int where nonzero means true, so marker 1 followed by 0 reads
            // back as false.
            parcel.readInt() != 0
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcel.readLong()
        } else {
            null
        },
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(externalUrl)
        parcel.writeString(sportyRefId)
        parcel.writeString(metaHeadline)
        parcel.writeString(metaThumbnailUrl)

        // A null list writes only 0, while an empty list writes 1 then 0, so an empty list comes
        // back empty rather than null.
        if (mediaList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mediaList!!.size)
            for (item in mediaList!!) {
                item.writeToParcel(parcel, flags)
            }
        }
        // The marker is 1 whenever keepOldResource is non-null, including false, and the value int
        // follows only in that case.
        parcel.writeInt(keepOldResource?.let {
            1
        } ?: 0)
        keepOldResource?.let {
            parcel.writeInt(if (it) 1 else 0)
        }

        // oldResourceOrder and metaPublishTime use the same marker pattern and are read back with
        // readInt and readLong respectively.
        if (oldResourceOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(oldResourceOrder!!)
        }
        if (metaPublishTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(metaPublishTime!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Passes type and link metadata across; mediaList, keepOldResource and oldResourceOrder are
     * not carried into the GetResource.
     */
    fun toGetResource() = GetResource(
        0,
        type = type,
        externalUrl = externalUrl,
        sportyRefId = sportyRefId,
        metaHeadline = metaHeadline,
        metaThumbnailUrl = metaThumbnailUrl,
        metaPublishTime = metaPublishTime
    )

    companion object CREATOR : Parcelable.Creator<Resource> {
        override fun createFromParcel(parcel: Parcel): Resource {
            return Resource(parcel)
        }

        override fun newArray(size: Int): Array<Resource?> {
            return arrayOfNulls(size)
        }
    }
}
