/*
 * Models one news item decoded by Gson, which is either an article (source "article") or something
 * else that is handled through its videos. The kind of item picks the display title and the lead
 * image. getSortedImages ranks and caches the article images, or builds image entries from the
 * videos for other items. toNews takes the first of those images, and toDetailModel wraps the
 * result for the detail screen. The item also writes itself to a Parcel, where each nullable
 * collection is written as a flag, a count and its elements. NewsDataCreator must read the Parcel
 * in exactly the same order.
 */
package com.dorrimex.android.livescore.ui.list.data

import android.os.Parcel
import android.os.Parcelable
import com.dorrimex.android.spray.data.interact.Comment
import com.dorrimex.android.spray.data.interact.Interact
import com.dorrimex.android.spray.data.interact.Shared
import com.dorrimex.android.spray.data.searchnews.News
import com.dorrimex.android.spray.data.searchnews.Thumbnail
import java.net.URL
import com.google.gson.annotations.SerializedName
import spray.model.PostSocialData

data class NewsData(
        @SerializedName("id") var id: String,
        @SerializedName("publishedTime") val publishedTime: Long,
        @SerializedName("format") val format: List<Int>?,
        @SerializedName("source") val source: String?,
        @SerializedName("live") val live: Boolean,
        @SerializedName("interact") var interact: Interact?,
        @SerializedName("shared") val shared: Shared?,
        @SerializedName("comment") val comment: Comment?,
        @SerializedName("tags") val tags: Tags?,
        @SerializedName("headline") val headline: String?,
        @SerializedName("language") val language: String?,
        @SerializedName("images") val images: List<Image>?,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("duration") val duration: Int,
        @SerializedName("videos") val videos: List<Video>?,
        @SerializedName("thumbnails") val thumbnails: List<Thumbnail>?,
        var sectionTopics: Set<Topic>?
) : Parcelable {
    // Cached result of getSortedImages(); recomputed while null or empty
    private var sortedImages: List<Image>? = null

    /**
     * Builds a new list on every access from the videos whose type is "image". Each one is copied
     * into an Image with empty alt text and caption, order 0 and the default priority.
     */
    val videoImages: List<Image>
        get() {
            val images = mutableListOf<Image>()
            videos?.forEach {
                if (it.type =="image") {
                    images.add(Image(it.type, it.url, "", "", 0, it.width, it.height))
                }
            }
            // Sorts in ascending pixel area, so the smallest comes first: a 100x50 entry (area
            // 5000) comes before a 200x100 entry (area 20000).
            val comparator = Comparator<Image> { lhs, rhs -> compareArea(lhs, rhs) }
            images.sortWith(comparator)
            return images
        }

    fun getSortedImages(): List<Image>? {
        // The cache is rebuilt while it is empty as well as while it is null, so an item with no
        // images recomputes it on every call. Every branch assigns a list, so the result is never
        // null.
        if (sortedImages == null || sortedImages!!.isEmpty()) {
            // Only articles use the images field; every other source derives its images from
            // videos.
            if (isArticle) {
                if (images == null || images.isEmpty()) {
                    sortedImages = ArrayList()
                } else {
                    // Assign sort priority by image type
                    images.forEach {
                        // Writes the priority onto the Image objects held in images, so those
                        // instances keep it. Types not listed here keep their earlier priority, by
                        // default Int.MAX_VALUE, and sort last. The resulting order is teaser,
                        // body, source, mobile, then header.
                        when (it.type) {
                            "IMAGE_TEASER" -> it.priority = 1
                            "IMAGE_SOURCE" -> it.priority = 3
                            "IMAGE_MOBILE" -> it.priority = 4
                            "IMAGE_HEADER" -> it.priority = 5
                            "IMAGE_BODY" -> it.priority = 2
                        }
                    }
                    val comparator = Comparator<Image> { lhs, rhs -> comparePriority(lhs, rhs) }
                    // Sorts a copy, so the order of the images property itself stays unchanged.
                    val sorted = mutableListOf<Image>()
                    sorted.addAll(images)
                    // sortWith is a stable sort, so images with the same priority keep their
                    // original relative order.
                    sorted.sortWith(comparator)
                    sortedImages = sorted
                }
            } else {
                sortedImages = videoImages
            }
        }
        return sortedImages
    }

    fun getDisplayTitle(): String {
        // Articles show the headline and other items show the title; a null value becomes an empty
        // string.
        return if (isArticle) headline ?: "" else title ?: ""
    }

    /**
     * An exact, case-sensitive match; a null source counts as not an article.
     */
    val isArticle: Boolean
        get() = "article" == source

    fun toDetailModel(): PostSocialData {
        // Passes the display title and the News built by toNews; the remaining PostSocialData
        // parameters keep their defaults.
        return PostSocialData(id, interact, shared, comment, source, getDisplayTitle(), news = toNews())
    }

    fun toNews(): News {
        // The host of this fixed URL, upper-cased, becomes the source label of every News.
        val uri = URL("https://newsapp.example/api/")
        val images = getSortedImages()
        // Takes the first ranked image: the teaser for an article, or the smallest video image
        // otherwise. If there is none, the url is an empty string. The fourth News argument is
        // true for every item that is not an article.
        val image = if (images != null) images.firstOrNull() else null
        return News(image?.url ?: "", getDisplayTitle(), uri.host.uppercase(), !isArticle, id,
                publishedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class NewsDataCreator : Parcelable.Creator<NewsData> {
        /**
         * Every read must match the type and position of the write in writeToParcel; a single
         * mismatch shifts all the reads that follow.
         */
        override fun createFromParcel(parcel: Parcel): NewsData {
            return NewsData(
                    parcel.readString(),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        ArrayList<Int>(count).apply {
                            for (i in 0 until count) {
                                add(parcel.readInt())
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readParcelable(NewsData::class.java.classLoader),
                    parcel.readParcelable(NewsData::class.java.classLoader),
                    parcel.readParcelable(NewsData::class.java.classLoader),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Tags are written inline after their flag, with no class name, so
                        // Tags.CREATOR reads them directly.
                        Tags.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        ArrayList<Image>(count).apply {
                            for (i in 0 until count) {
                                add(Image.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        ArrayList<Video>(count).apply {
                            for (i in 0 until count) {
                                add(Video.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        ArrayList<Thumbnail>(count).apply {
                            for (i in 0 until count) {
                                // Unlike images and videos, each thumbnail was written with
                                // writeParcelable, so each one is read back with readParcelable.
                                add(parcel.readParcelable(NewsData::class.java.classLoader))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        // A LinkedHashSet keeps the topics in the order they were written.
                        LinkedHashSet<Topic>(count).apply {
                            for (i in 0 until count) {
                                add(Topic.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<NewsData?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Writes a fixed sequence of fields. A Boolean becomes an int 1 or 0. Each nullable collection
     * is written as 1, its size and its elements, or as just 0. For example, a format of [3, 7]
     * writes 1, 2, 3, 7, while a null format writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(publishedTime)
        format.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { out.writeInt(it) }
            }
        }
        out.writeString(source)
        out.writeInt(if (live) 1 else 0)
        // writeParcelable records the class name and also handles null, so these three fields need
        // no flag of their own.
        out.writeParcelable(interact, flags)
        out.writeParcelable(shared, flags)
        out.writeParcelable(comment, flags)
        tags.let {
            // Tags are written inline without a class name, so a flag has to mark null.
            if (tags == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                tags.writeToParcel(out, flags)
            }
        }
        out.writeString(headline)
        out.writeString(language)
        images.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                // Each image is written inline, in the order that Image.CREATOR reads back.
                it.forEach { it.writeToParcel(out, flags) }
            }
        }
        out.writeString(title)
        out.writeString(description)
        out.writeInt(duration)
        videos.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { it.writeToParcel(out, flags) }
            }
        }
        thumbnails.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                // Each thumbnail is written with its class name, matching the readParcelable used
                // in createFromParcel.
                it.forEach { out.writeParcelable(it, flags) }
            }
        }
        sectionTopics.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                // Topics are written in the iteration order of the set.
                it.forEach { it.writeToParcel(out, flags) }
            }
        }
    }

    companion object {
        /**
         * Gives ascending order, lowest number first: a teaser (1) against a body image (2)
         * returns -1, so the teaser comes first.
         */
        fun comparePriority(lhs: Image, rhs: Image): Int {
            return lhs.priority - rhs.priority
        }

        /**
         * Gives ascending order by width times height, so the smaller area comes first.
         */
        fun compareArea(lhs: Image, rhs: Image): Int {
            return lhs.width * lhs.height - rhs.width * rhs.height
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NewsData> = NewsDataCreator()
    }
}
