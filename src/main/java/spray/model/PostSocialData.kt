/*
 * Post summary that combines interaction, share and comment data with an optional spray or news
 * item.
 */
package spray.model

import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.spray.data.interact.Comment
import com.dorrimex.android.spray.data.interact.Interact
import com.dorrimex.android.spray.data.interact.Shared
import com.dorrimex.android.spray.data.interact.Spray
import com.dorrimex.android.spray.data.searchnews.News

data class PostSocialData(
    val id: String,
    var interact: Interact?,
    val shared: Shared?,
    val comment: Comment?,
    val source: String?,
    val title: String?,
    val spray: Spray? = null,
    val news: News? = null
) {
    /**
     * A missing source falls back to "article" and a missing title to an empty string.
     */
    fun toSimplePost() = SimplePost(id, source ?: PostType.ARTICLE.value, title ?: "")
}
