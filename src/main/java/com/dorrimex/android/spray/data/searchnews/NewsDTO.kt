/*
 * Models a raw search result as Gson parses it, turns it into a display-ready News through toNews,
 * and moves it through Parcels. The fields are private, so outside the generated data-class
 * members, toNews and the parcel form are the only ways its data leaves the object. writeToParcel
 * and NewsDTOCreator share one field order: id, publishedTime, source, headline, title, then
 * images, videos and thumbnails.
 */
package com.dorrimex.android.spray.data.searchnews

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName

data class NewsDTO(
    @SerializedName("id")
    private var id: String,
    @SerializedName("publishedTime")
    private val publishedTime: Long,
    @SerializedName("source")
    private val source: String?,
    @SerializedName("headline")
    private val headline: String?,
    @SerializedName("title")
    private val title: String?,
    @SerializedName("images")
    private val images: List<Image>?,
    @SerializedName("videos")
    private val videos: List<Video>?,
    @SerializedName("thumbnails")
    private val thumbnails: List<Thumbnail>?
) : Parcelable {


    class NewsDTOCreator : Parcelable.Creator<NewsDTO> {
        override fun createFromParcel(parcel: Parcel): NewsDTO {
            // Mirrors writeToParcel field by field; only id must be non-null, and the other three
            // strings may come back as null.
            return NewsDTO(
                id = parcel.readString()!!,
                publishedTime = parcel.readLong(),
                source = parcel.readString(),
                headline = parcel.readString(),
                title = parcel.readString(),
                images = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<Image>(count).apply {
                        repeat(count) {
                            add(Image.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                videos = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<Video>(count).apply {
                        repeat(count) {
                            add(Video.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                thumbnails = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<Thumbnail>(count).apply {
                        repeat(count) {
                            add(Thumbnail.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<NewsDTO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Uses the last entry of images as the picture, then the first thumbnail, then an empty
     * string. For the title it tries title, then headline, then an empty string. isVideo is true
     * whenever images is null or empty, so null images with one thumbnail gives isVideo true and
     * the thumbnail's URL.
     */
    fun toNews(): News {
        // The subtitle is publishedTime shown relative to the current clock at minute resolution;
        // a time five minutes ago yields text such as "5 minutes ago". It is fixed when toNews
        // runs.
        return News(
            imageUrl = images?.lastOrNull()?.url ?: thumbnails?.firstOrNull()?.url ?: "",
            title = title ?: headline ?: "",
            subtitle = DateUtils.getRelativeTimeSpanString(publishedTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString(),
            isVideo = images.isNullOrEmpty(),
            id = id,
            metaPublishTime = publishedTime
        )
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(publishedTime)
        out.writeString(source)
        out.writeString(headline)
        out.writeString(title)
        // Writes presence flag 1 and the size before the elements; for a null list, apply is
        // skipped and only flag 0 is written.
        images?.apply {
            out.writeInt(1)
            out.writeInt(this.size)
            this.forEach { image ->
                image.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)

        videos?.apply {
            out.writeInt(1)
            out.writeInt(this.size)
            this.forEach { video ->
                video.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)

        thumbnails?.apply {
            out.writeInt(1)
            out.writeInt(this.size)
            this.forEach { thumbnail ->
                thumbnail.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NewsDTO> = NewsDTOCreator()
    }
}
