/*
 * Article detail model parsed by Gson and passed between components as a Parcelable, with a
 * conversion to the shared News summary type. writeToParcel and CREATOR must write and read fields
 * in the same order. The nullable lists and tags are preceded by an int flag, where 0 means null
 * and 1 means present. interact, shared and comment rely on the platform's own parcelable null
 * handling.
 */
package com.dorrimex.android.news.ui.feed.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrimex.android.news.BuildConfig
import com.dorrimex.android.spray.data.interact.Comment
import com.dorrimex.android.spray.data.interact.Interact
import com.dorrimex.android.spray.data.interact.Shared
import com.dorrimex.android.spray.data.searchnews.News
import java.net.URL
import java.util.Locale

/**
 * Article details.
 */
data class ArticleDetail(
    @SerializedName("id") val id: String,
    @SerializedName("headline") val headline: String?,
    @SerializedName("teaser") val teaser: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("byLine") private val byLine: String?,
    @SerializedName("language") private val language: String?,
    @SerializedName("publishedTime") val publishedTime: Long,
    @SerializedName("format") private val format: List<Int>?,
    @SerializedName("source") private val source: String?,
    @SerializedName("live") private val live: Boolean,
    @SerializedName("images") val images: List<Image>?,
    @SerializedName("related") val related: List<Related>?,
    @SerializedName("tags") private val tags: Tags?,
    @SerializedName("interact") val interact: Interact?,
    @SerializedName("shared") private val shared: Shared?,
    @SerializedName("comment") val comment: Comment?
) : Parcelable {

    /**
     * Builds a News summary from the first image's URL, or an empty string when there are no
     * images, and the headline, or empty. The source label is the uppercased host of the build's
     * API host, not the article's own source field.
     */
    fun toNews(): News {
        val image = images?.firstOrNull()
        val imageUrl = image?.url.orEmpty()
        return News(
            imageUrl,
            headline.orEmpty(),
            URL(BuildConfig.API_HOST).host.uppercase(Locale.getDefault()),
            false,
            id,
            publishedTime
        )
    }


    override fun describeContents(): Int = 0

    /**
     * Each write here has a matching read in createFromParcel at the same position; adding or
     * reordering a field in only one place shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(headline)
        out.writeString(teaser)
        out.writeString(body)
        out.writeString(byLine)
        out.writeString(language)
        out.writeLong(publishedTime)

        // For example, format [3, 5] is written as 1, 2, 3, 5: the presence flag, the size, then
        // each value; null is written as a single 0.
        if (format == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(format.size)
            format.forEach { out.writeInt(it) }
        }

        out.writeString(source)
        // The boolean is stored as 1 or 0 and read back as true for any non-zero value.
        out.writeInt(if (live) 1 else 0)

        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(images.size)
            images.forEach { it.writeToParcel(out, flags) }
        }

        if (related == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(related.size)
            related.forEach { it.writeToParcel(out, flags) }
        }

        // Tags gets a presence flag but no size, since it is a single object.
        if (tags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tags.writeToParcel(out, flags)
        }

        out.writeParcelable(interact, flags)
        out.writeParcelable(shared, flags)
        out.writeParcelable(comment, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleDetail> = object : Parcelable.Creator<ArticleDetail> {

            // id is declared non-null, so a null id read from the parcel makes the !! throw
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel): ArticleDetail = ArticleDetail(
                id = parcel.readString()!!,
                headline = parcel.readString(),
                teaser = parcel.readString(),
                body = parcel.readString(),
                byLine = parcel.readString(),
                language = parcel.readString(),
                publishedTime = parcel.readLong(),

                format = if (parcel.readInt() == 0) null else {
                    // The size int is read first, then that many ints, matching the write order.
                    ArrayList<Int>(
                        parcel.readInt().let { size -> List(size) { parcel.readInt() } }
                    )
                },

                source = parcel.readString(),
                live = parcel.readInt() != 0,

                images = if (parcel.readInt() == 0) null else {
                    ArrayList<Image>(
                        parcel.readInt().let { size ->
                            List(size) { Image.CREATOR.createFromParcel(parcel) }
                        }
                    )
                },

                related = if (parcel.readInt() == 0) null else {
                    ArrayList<Related>(
                        parcel.readInt().let { size ->
                            List(size) { Related.CREATOR.createFromParcel(parcel) }
                        }
                    )
                },

                tags = if (parcel.readInt() == 0) null else Tags.CREATOR.createFromParcel(parcel),

                interact = parcel.readParcelable(ArticleDetail::class.java.classLoader),
                shared = parcel.readParcelable(ArticleDetail::class.java.classLoader),
                comment = parcel.readParcelable(ArticleDetail::class.java.classLoader)


            )

            override fun newArray(size: Int): Array<ArticleDetail?> = arrayOfNulls(size)
        }
    }
}
