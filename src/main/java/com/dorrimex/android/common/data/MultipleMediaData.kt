/*
 * Holds one media reference, either a Uri or a url string, along with its FileType, an enabled
 * flag, an optional image size, an id and a thumbnail string, and moves it through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order and
 * with the same encoding, because a Parcel carries no field names.
 */
package com.dorrimex.android.common.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dorrimex.android.common.widget.MediaPickerHelper.FileType

data class MultipleMediaData(
    val uri: Uri? = null,
    val url: String? = null,
    val fileType: FileType = FileType.IMAGE,
    var isEnabled: Boolean = false,
    var imageHeight: Int? = null,
    var imageWidth: Int? = null,
    var id: Int = 0,
    var videoThumbnail: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(url)
        // Stored by enum name and read back with FileType.valueOf, which throws if that name is no
        // longer a FileType constant.
        parcel.writeString(fileType.name)
        parcel.writeInt(if (isEnabled) 1 else 0)
        // Nullable ints are written as a presence flag followed by the value
        val imageHeight = this.imageHeight
        if (imageHeight == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(imageHeight)
        }
        val imageWidth = this.imageWidth
        if (imageWidth == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(imageWidth)
        }
        parcel.writeInt(id)
        parcel.writeString(videoThumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultipleMediaData> {
        override fun createFromParcel(parcel: Parcel): MultipleMediaData {
            // Arguments are read in constructor order to match writeToParcel. With height null and
            // width 300, the stream holds 0 and then 1, 300. A value is read only after a nonzero
            // flag.
            return MultipleMediaData(
                parcel.readParcelable(MultipleMediaData::class.java.classLoader),
                parcel.readString(),
                FileType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MultipleMediaData?> {
            return arrayOfNulls(size)
        }
    }
}
