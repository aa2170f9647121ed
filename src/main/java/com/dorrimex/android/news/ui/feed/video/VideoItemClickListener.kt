/*
 * Handles taps on recommended videos by building a video-type SimplePost from the item's id and
 * title, using an empty title when none exists, and opening it through ChatNavigator.
 */
package com.dorrimex.android.news.ui.feed.video

import android.view.View
import app.news.feed2.ArticleClickListener
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.news.ui.feed.data.VideoDetail
import navigation.ChatNavigator
import spray.model.PostType

class VideoItemClickListener : ArticleClickListener<VideoDetail> {
    override fun onItemClick(item: VideoDetail, view: View) {
        val post = SimplePost(
                item.id,
                PostType.VIDEO.value,
                item.title ?: ""
        )

        ChatNavigator.openSimplePost(post)

    }
}
