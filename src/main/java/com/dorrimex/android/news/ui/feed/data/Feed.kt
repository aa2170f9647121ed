/*
 * Holds one feed entry read by Gson and turns it into display models. An article uses its headline
 * and its images ranked by type, and any other entry uses its title and its image-type videos
 * sorted by area. getSortedImages caches a non-empty result in a private field, and toNews and
 * toSummary both read through it. The entry also crosses Android components as a Parcelable, so
 * writeToParcel and FeedCreator must handle fields in exactly the same order, with a 0/1 marker
 * int before each nullable list, set, tags and viewType.
 */
package com.dorrimex.android.news.ui.feed.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrimex.android.spray.data.interact.Comment
import com.dorrimex.android.spray.data.interact.Interact
import com.dorrimex.android.spray.data.interact.Shared
import com.dorrimex.android.spray.data.searchnews.News
import feed.FeedItemType
import spray.model.PostSocialData
import java.net.URL
import java.util.Locale

data class Feed(
    @SerializedName("id") val id: String,
    @SerializedName("publishedTime") val publishedTime: Long,
    @SerializedName("format") val format: List<Int>?,
    @SerializedName("source") val source: String?,
    @SerializedName("live") val live: Boolean = false,
    @SerializedName("interact") var interact: Interact?,
    @SerializedName("shared") val shared: Shared?,
    @SerializedName("comment") val comment: Comment?,
    @SerializedName("tags") val tags: Tags?,
    @SerializedName("headline") val headline: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("images") val images: List<Image>?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("videos") val videos: List<Video>?,
    @SerializedName("thumbnails") val thumbnails: List<Thumbnail>?,
    var viewType: FeedItemType? = null,
    var sectionCategory: Int,
    var sectionTopics: Set<Topic>? = null,
) : Parcelable {
    /**
     * Only the exact lowercase value "article" counts; any other source, null included, is
     * reported as video by toNews.
     */
    val isArticle get() = source == "article"

    /**
     * Falls back to an empty string when the chosen field is null, so callers never see null.
     */
    val displayTitle
        get() = if (isArticle) headline.orEmpty() else title.orEmpty()

    /**
     * Cache declared in the class body, so equals, hashCode, copy and parceling all ignore it, and
     * a copy or unparceled feed computes it again.
     */
    private var sortedImages: List<Image>? = null
    fun getSortedImages(): List<Image>? {
        // A null or empty cache triggers a rebuild, so a feed with no usable images rebuilds its
        // empty list on every call.
        if (sortedImages.isNullOrEmpty()) {
            sortedImages = if (isArticle) {
                // Lower priority values are sorted first.
                images.orEmpty().apply {
                    // Ranks are written onto the Image instances held in images, so they stay on
                    // those objects and are parceled with them; unlisted types keep Int.MAX_VALUE
                    // and sort last.
                    forEach {
                        when (it.type) {
                            "IMAGE_TEASER" -> it.priority = 1
                            "IMAGE_BODY" -> it.priority = 2
                            "IMAGE_SOURCE" -> it.priority = 3
                            "IMAGE_MOBILE" -> it.priority = 4
                            "IMAGE_HEADER" -> it.priority = 5
                        }
                    }
                }.asSequence().sortedWith(Companion::compareByPriority).toList()
            } else {
                // Non-article feeds ignore images entirely and take pictures only from videos.
                imagesFromVideos()
            }
        }
        return sortedImages
    }

    /**
     * Turns each video whose type is "image" into an Image with its url and size, then orders them
     * by smallest area first; these keep the default priority.
     */
    fun imagesFromVideos() = videos.orEmpty()
        .mapNotNull {
            if (it.type == "image") {
                Image(it.type, it.url, width = it.width, height = it.height)
            } else null
        }
        .sortedWith(Companion::compareByArea)

    /**
     * The image is the first sorted image's url, or an empty string when there is none; the
     * subtitle is the uppercased host of a fixed URL, so it is the same for every feed.
     */
    fun toNews(): News {
        return News(
            imageUrl = getSortedImages()?.firstOrNull()?.url.orEmpty(),
            title = displayTitle,
            subtitle = URL("https://news-api.example/api/").host.uppercase(Locale.getDefault()),
            isVideo = !isArticle,
            id = id,
            metaPublishTime = publishedTime
        )
    }

    /**
     * Calls toNews, so building a summary also runs the image sorting.
     */
    fun toSummary(): PostSocialData = PostSocialData(
        id = id,
        interact = interact,
        shared = shared,
        comment = comment,
        source = source,
        title = displayTitle,
        news = toNews(),
    )

    override fun describeContents(): Int = 0

    /**
     * Nullable lists and sets are written as a marker (0 null, 1 present), then the size, then
     * each element; e.g. format [3, 7] becomes 1, 2, 3, 7.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(publishedTime)
        if (format == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(format.size)
            format.forEach { out.writeInt(it) }
        }
        out.writeString(source)
        // The reader treats any nonzero value as true.
        out.writeInt(if (live) 1 else 0)
        // These three use writeParcelable's own null handling and are read back with Feed's class
        // loader.
        out.writeParcelable(interact, flags)
        out.writeParcelable(shared, flags)
        out.writeParcelable(comment, flags)
        if (tags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tags.writeToParcel(out, flags)
        }
        out.writeString(headline)
        out.writeString(language)
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(images.size)
            images.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(title)
        out.writeString(description)
        out.writeInt(duration)
        if (videos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(videos.size)
            videos.forEach { it.writeToParcel(out, flags) }
        }
        if (thumbnails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(thumbnails.size)
            thumbnails.forEach { it.writeToParcel(out, flags) }
        }
        if (viewType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Stored by name, so the reader's valueOf needs a FeedItemType constant with exactly
            // this name.
            out.writeString(viewType!!.name)
        }
        out.writeInt(sectionCategory)
        if (sectionTopics == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sectionTopics!!.size)
            // Elements go out in the set's iteration order, which the reader's LinkedHashSet
            // keeps.
            sectionTopics!!.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Feed> = FeedCreator()

        /**
         * A negative result puts lhs first; e.g. teaser 1 against body 2 gives -1.
         */
        fun compareByPriority(lhs: Image, rhs: Image) = lhs.priority - rhs.priority

        /**
         * Compares width times height; e.g. 100x50 (5000) against 80x80 (6400) gives -1400, so the
         * smaller image comes first.
         */
        fun compareByArea(lhs: Image, rhs: Image) = lhs.width * lhs.height - rhs.width * rhs.height
    }

    class FeedCreator : Parcelable.Creator<Feed> {
        /**
         * Named arguments are evaluated in source order, which matches the write order; each
         * conditional consumes its marker int before any size or element.
         */
        override fun createFromParcel(parcel: Parcel): Feed = Feed(
            id = parcel.readString()!!,
            publishedTime = parcel.readLong(),
            format = if (parcel.readInt() == 0) {
                null
            } else {
                val formatSize = parcel.readInt()
                // Presized to the written count, then filled with exactly that many ints.
                ArrayList<Int>(formatSize).apply { repeat(formatSize) { add(parcel.readInt()) } }
            },
            source = parcel.readString(),
            live = parcel.readInt() != 0,
            interact = parcel.readParcelable(Feed::class.java.classLoader),
            shared = parcel.readParcelable(Feed::class.java.classLoader),
            comment = parcel.readParcelable(Feed::class.java.classLoader),
            tags = if (parcel.readInt() == 0) null else Tags.CREATOR.createFromParcel(parcel),
            headline = parcel.readString(),
            language = parcel.readString(),
            images = if (parcel.readInt() == 0) {
                null
            } else {
                val imagesSize = parcel.readInt()
                ArrayList<Image>(imagesSize).apply { repeat(imagesSize) { add(Image.CREATOR.createFromParcel(parcel)) } }
            },
            title = parcel.readString(),
            description = parcel.readString(),
            duration = parcel.readInt(),
            videos = if (parcel.readInt() == 0) {
                null
            } else {
                val videosSize = parcel.readInt()
                ArrayList<Video>(videosSize).apply { repeat(videosSize) { add(Video.CREATOR.createFromParcel(parcel)) } }
            },
            thumbnails = if (parcel.readInt() == 0) {
                null
            } else {
                val thumbnailSize = parcel.readInt()
                ArrayList<Thumbnail>(thumbnailSize).apply { repeat(thumbnailSize) { add(Thumbnail.CREATOR.createFromParcel(parcel)) } }
            },
            viewType = if (parcel.readInt() == 0) null else FeedItemType.valueOf(parcel.readString()!!),
            sectionCategory = parcel.readInt(),
            sectionTopics = if (parcel.readInt() == 0) {
                null
            } else {
                val sectionSize = parcel.readInt()
                // Topics that are equal collapse into one entry, so the set can come back smaller
                // than the written size.
                LinkedHashSet<Topic>(sectionSize).apply { repeat(sectionSize) { add(Topic.CREATOR.createFromParcel(parcel)) } }
            }
        )

        override fun newArray(size: Int): Array<Feed?> = arrayOfNulls(size)
    }
}
