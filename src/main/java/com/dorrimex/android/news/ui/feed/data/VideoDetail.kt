/*
 * VideoDetail holds one video item that Gson fills from the JSON keys in its annotations, and it
 * can travel between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order. Each nullable list, and the tags, is preceded
 * by a presence flag and, for lists, an element count. toNews turns the item into a News entry for
 * reuse by the news code.
 */
package com.dorrimex.android.news.ui.feed.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrimex.android.spray.data.interact.Comment
import com.dorrimex.android.spray.data.interact.Interact
import com.dorrimex.android.spray.data.interact.Shared
import com.dorrimex.android.spray.data.searchnews.News
import java.net.URL
import java.util.Locale

data class VideoDetail(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("description") val description: String? = "",
    @SerializedName("duration")  val duration: Int = 0,
    @SerializedName("publishedTime") val publishedTime: Long = 0,
    @SerializedName("format") val format: List<Int>? = null,
    @SerializedName("source") val source: String? = "video",
    @SerializedName("live") val live: Boolean = false,
    @SerializedName("videos") val videos: List<Video>? = null,
    @SerializedName("thumbnails") val thumbnails: List<Thumbnail>? = null,
    @SerializedName("tags") val tags: Tags? = null,
    @SerializedName("interact") val interact: Interact? = null,
    @SerializedName("shared") val shared: Shared? = null,
    @SerializedName("comment") val comment: Comment? = null
) : Parcelable {
    /**
     * Keeps only entries whose type equals "h264". The result is null when videos is null, and
     * empty when nothing matches.
     */
    val h264Videos: List<Video>?
        get() = videos?.filter { it.type == "h264" }

    fun toNews(): News {
        // Uses the first thumbnail's url, falling back when thumbnails is null or empty.
        val featuredImageURL = thumbnails?.firstOrNull()?.url ?: ""
        val title = title ?: ""
        // The API host, upper-cased, is shown as the author
        val author: String = URL("https://news.example/api/").host.uppercase(Locale.getDefault())
        return News(
            featuredImageURL, title, author, true, id, publishedTime
        )
    }

    /**
     * Reads fields in the order writeToParcel writes them. The !! makes a null id in the parcel
     * throw instead of being replaced by the default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
            // The count is read first and then that many ints, so a format of [7, 9] occupies the
            // ints 1, 2, 7, 9.
            repeat(parcel.readInt()) { add(parcel.readInt()) }
        },
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ArrayList<Video>().apply {
            // Each element is rebuilt by Video's CREATOR, matching the direct writeToParcel calls
            // that wrote it.
            repeat(parcel.readInt()) { add(Video.CREATOR.createFromParcel(parcel)) }
        },
        if (parcel.readInt() == 0) null else ArrayList<Thumbnail>().apply {
            repeat(parcel.readInt()) { add(Thumbnail.CREATOR.createFromParcel(parcel)) }
        },
        if (parcel.readInt() == 0) null else Tags.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(VideoDetail::class.java.classLoader),
        parcel.readParcelable(VideoDetail::class.java.classLoader),
        parcel.readParcelable(VideoDetail::class.java.classLoader),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(duration)
        parcel.writeLong(publishedTime)
        val format = format
        // A 0 marks null, and a 1 marks a list that follows as size then items.
        if (format == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(format.size)
            for (item in format) parcel.writeInt(item)
        }
        parcel.writeString(source)
        // The Boolean is stored as an int and read back as nonzero meaning true.
        parcel.writeInt(if (live) 1 else 0)
        val videos = videos
        if (videos == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(videos.size)
            for (item in videos) item.writeToParcel(parcel, flags)
        }
        val thumbnails = thumbnails
        if (thumbnails == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(thumbnails.size)
            for (item in thumbnails) item.writeToParcel(parcel, flags)
        }
        val tags = tags
        if (tags == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            tags.writeToParcel(parcel, flags)
        }
        // writeParcelable also records each object's class, so the constructor reads these three
        // with readParcelable and this class's loader.
        parcel.writeParcelable(interact, flags)
        parcel.writeParcelable(shared, flags)
        parcel.writeParcelable(comment, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up this CREATOR to rebuild instances; newArray returns an array filled with
     * nulls.
     */
    companion object CREATOR : Parcelable.Creator<VideoDetail> {
        override fun createFromParcel(parcel: Parcel): VideoDetail = VideoDetail(parcel)
        override fun newArray(size: Int): Array<VideoDetail?> = arrayOfNulls(size)
    }
}
