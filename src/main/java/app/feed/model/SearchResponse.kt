/*
 * Gson maps the search payload's articles, videos and sprays arrays into three lists.
 */
package app.feed.model

import com.google.gson.annotations.SerializedName
import com.dorrimex.android.news.ui.feed.data.Feed
import com.dorrimex.android.spray.data.interact.Spray

data class SearchResponse(
    @SerializedName(value = "articles")
    val articles: List<Feed>,
    @SerializedName(value = "videos")
    val videos: List<Feed>,
    @SerializedName(value = "sprays")
    val sprays: List<Spray>
){
    /**
     * Uses "Search(" as the prefix, not the data class's default class-name prefix.
     */
    override fun toString(): String {
        return "Search(articles=$articles, videos=$videos, sprays=$sprays)"
    }
}
