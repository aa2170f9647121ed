/*
 * Holds a post draft: its text, an optional selected News item and a mutable list of media, with
 * defaults that give an empty draft. When parcelled, postText comes first, then a 0/1 marker
 * before an inline News, then a count followed by each media item written with writeParcelable.
 * The Parcel constructor reads these back in that same order.
 */
package com.dorrimex.android.spray.data.newspray

import android.os.Parcel
import android.os.Parcelable
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.spray.data.searchnews.News

data class SprayData(
    var postText: String = "",
    var news: News? = null,
    var multipleMedia: MutableList<MultipleMediaData> = mutableListOf(),
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SprayData> {
        override fun createFromParcel(parcel: Parcel): SprayData {
            return SprayData(parcel)
        }

        override fun newArray(size: Int): Array<SprayData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * readParcelable may return null, so elements are collected as nullable and the list is cast
     * without a check. postText is read with !!, so a null string in the parcel throws.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else News.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { size ->
            ArrayList<MultipleMediaData?>(size).apply {
                repeat(size) {
                    add(parcel.readParcelable<MultipleMediaData>(SprayData::class.java.classLoader))
                }
            }
        } as MutableList<MultipleMediaData>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postText)

        if (news == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            news!!.writeToParcel(parcel, flags)
        }
        // The count comes before the items so the reader knows how many readParcelable calls to
        // make. writeParcelable also stores each item's class name, which is why the reader
        // supplies a class loader.
        parcel.writeInt(multipleMedia.size)
        for (item in multipleMedia) {
            parcel.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
