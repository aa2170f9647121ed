/*
 * Groupie item for a URL preview card whose fields are set before binding. bind loads the image
 * with Glide, fills the title and subtitle, and shows the play icon only for videos.
 */
package news.preview

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.searchnews.News
import app.ui.ext.hide
import app.ui.ext.show
import com.xwray.groupie.Item
import com.xwray.groupie.GroupieViewHolder

class UrlPreviewItem : Item<GroupieViewHolder>() {

  var imageUrl: String? = null
  var title: String? = null
  var isVideo: Boolean = false
  var subtitle: String? = null
  var date: String? = null

  override fun layoutResId(): Int = R.layout.item_url_preview

  override fun bind(viewHolder: GroupieViewHolder, position: Int) {
    val view = viewHolder.itemView
    Glide.with(view.context).load(imageUrl).into(view.findViewById<ImageView>(R.id.url_preview_image))
    view.findViewById<TextView>(R.id.url_preview_title).text = title
    if (isVideo) {
      view.findViewById<ImageView>(R.id.url_preview_play).show()
    } else {
      view.findViewById<ImageView>(R.id.url_preview_play).hide()
    }
    view.findViewById<TextView>(R.id.url_preview_subtitle).text = subtitle
  }

  /**
   * Converts to News with each null field turned into an empty string; date is carried over here
   * although bind never shows it.
   */
  fun toNews(): News = News(imageUrl.orEmpty(), title.orEmpty(), subtitle.orEmpty(), isVideo, date.orEmpty(), null)
}
