/*
 * Binds a spray search result: post text capped at six lines with a see more link, and post
 * details whose avatar and name report the user id to detailsListener. The text is built into
 * spans, and taps on links, tags and plain text go to textListener. After binding, the holder
 * checks whether the text overflows the cap and shows see more only in that case; tapping it lifts
 * the cap.
 */
package app.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.search.item.SearchItem
import app.search.item.SearchSprayItem
import app.spray.listener.SprayActionListener
import app.ui.ext.SpanBuilder
import app.ui.ext.exceedsMaxLines
import app.ui.ext.hide
import app.ui.ext.show
import com.dorrimex.android.news.R
import com.dorrimex.android.spray.ui.feed.widget.SearchPostDetails
import mirino.MiriNoListener

class SpraySearchViewHolder(parent: ViewGroup) :
    BaseSearchViewHolder(parent, R.layout.sns_search_item_spray) {

    companion object {
        private const val SPRAY_MAX_LINE_COUNT = 6
    }

    var textListener : SprayActionListener? = null
    var detailsListener: SearchPostDetails.SelectionListener? = null

    private val details: SearchPostDetails = itemView.findViewById(R.id.view_post_details)
    private val sprayText = itemView.findViewById<TextView>(R.id.txt_spray)
    private val seeMoreText = itemView.findViewById<TextView>(R.id.txtSeeMore)

    override fun bind(baseSearchItem: SearchItem) {
        super.bind(baseSearchItem)
        val item = baseSearchItem as SearchSprayItem

        setupSeeMore()
        bindSprayText(item)
        details.bind(item.avatar, item.nickname, item.createTime, item.privacy)

        details.avatar.setOnClickListener {
            detailsListener?.onResult(item.userId)
        }

        details.name.setOnClickListener {
            detailsListener?.onResult(item.userId)
        }
    }

    private fun setupSeeMore() {
        seeMoreText.setOnClickListener {  onSeeMoreClick(it) }
    }

    private fun bindSprayText(item: SearchSprayItem) {
        // Reset on every bind because a recycled holder may still carry the unlimited line count
        // set by expandSprayText.
        sprayText.maxLines = SPRAY_MAX_LINE_COUNT

        val header = item.header

        // Null or empty text hides both the text and the see more link.
        if (header.isNullOrEmpty()) {
            sprayText.hide()
            seeMoreText.hide()
        } else {
            sprayText.show()

            val text = SpanBuilder.build(
                text = header,
                onUrl = { textListener?.onInfo(it) },
                onTag = { textListener?.onError(it) },
                onText = { textListener?.onWarning(item.id) },
            )
            sprayText.setOnTouchListener(MiriNoListener(text))
            sprayText.text = text
            // Posted to the view's queue so the overflow check runs after the new text is set, not
            // during bind.
            sprayText.post { updateSeeMoreVisibility() }
        }
    }

    private fun updateSeeMoreVisibility() {
        if (sprayText.exceedsMaxLines(SPRAY_MAX_LINE_COUNT)) {
            seeMoreText.show()
        } else {
            seeMoreText.hide()
        }
    }

    //this will remove the maxLines constraint and will show the full spray text
    private fun expandSprayText() {
        sprayText.maxLines = Int.MAX_VALUE
        seeMoreText.hide()
    }

    private fun onSeeMoreClick(view: View) {
        // Expansion is posted to the text view's queue; once it runs, see more stays hidden until
        // a later bind checks for overflow again.
        sprayText.post { expandSprayText() }
    }

}
