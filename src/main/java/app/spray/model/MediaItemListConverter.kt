package app.spray.model

import com.google.gson.Gson
import com.dorrimex.android.spray.data.feed.MediaItem
import com.google.gson.reflect.TypeToken

class MediaItemListConverter {
    /**
     * Subclass keeps the List<MediaItem> generic type at runtime for Gson.
     */
    private class MediaItemListTypeToken : TypeToken<List<MediaItem>>()

    /**
     * Null is stored as an empty string.
     */
    fun toJson2(value: List<MediaItem>?): String = if (value == null) "" else Gson().toJson(value)

    /**
     * An empty input string (a null list) reads back as null.
     */
    fun fromJson2(value: String): List<MediaItem>? {
        val type = MediaItemListTypeToken().type
        return Gson().fromJson(value, type)
    }
}
