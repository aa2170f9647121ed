/*
 * Binds the shared parts of a spray post row: its text, social panel and post details, with taps
 * routed to listener fields set on the holder. Subclasses override bind, call super, then bind
 * their own media. The text is clamped to a line count chosen by FeedScreen, and a check posted
 * after layout shows the see-more label only when the text overflows; tapping the label removes
 * the limit. While an upload is STARTED, the text is built without action callbacks and row taps
 * are disabled.
 */
package spray

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.common.ClipboardHelper
import app.spray.binding.FeedScreen
import app.spray.listener.SprayActionListener
import app.spray.listener.SprayClickListener
import app.spray.listener.SprayLongClickListener
import app.spray.model.InteractProgress
import app.spray2.SprayType
import app.ui.ext.SpanBuilder
import app.ui.ext.ViewUtils
import app.ui.ext.exceedsMaxLines
import com.bumptech.glide.RequestManager
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray
import com.dorrimex.android.spray.ui.feed.widget.PostDetails
import com.dorrimex.android.spray.ui.feed.widget.PostSocialPanel
import common.ui.ToastHelper
import mirino.MiriNoListener

abstract class BaseSprayViewHolder(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    private val socialPanel: PostSocialPanel = itemView.findViewById(R.id.view_social_panel)
    private val postDetails: PostDetails = itemView.findViewById(R.id.view_post_details)
    private val sprayText: TextView = itemView.findViewById(R.id.txt_spray)
    private val seeMoreText = itemView.findViewById<TextView>(R.id.txtSeeMore)

    /**
     * Read from resources on first use and then cached; subclasses use it to inset images and
     * media.
     */
    val horizontalMargin by lazy { itemView.context.resources.getDimension(R.dimen.respray_horizontal_margin).toInt() }

    protected val topMargin by lazy { itemView.context.resources.getDimension(R.dimen.respray_top_margin).toInt() }

    /**
     * The more, back, profile and social listeners are copied into the panels during bind, so
     * changes take effect only on the next bind; the other listeners are read when an event fires.
     */
    var moreListener: PostDetails.MoreListener? = null
    var backListener: PostDetails.BackListener? = null
    var profileListener: PostDetails.ProfileListener? = null
    var socialListener: PostSocialPanel.SocialListener? = null
    var actionListener: SprayActionListener? = null
    var clickListener: SprayLongClickListener? = null
    var mediaClickListener: SprayClickListener? = null
    /**
     * When null, post details keep the manager they already had, and subclasses pass null to their
     * image loads.
     */
    var requestManager: RequestManager? = null

    open fun bind(sprayData: Spray, adapterType: FeedScreen) {
        setupSeeMore(seeMoreText)
        bindText(sprayData, adapterType, sprayText, seeMoreText)

        socialPanel.listener = socialListener
        socialPanel.bind(sprayData.toSprayItem(), bindingAdapterPosition, sprayData.uploadProgress)

        when (adapterType) {
            FeedScreen.FEED, FeedScreen.DETAIL -> { ViewUtils.show(socialPanel) }
            FeedScreen.RESPRAY,
            FeedScreen.RESPRAY_DETAIL,
            FeedScreen.EDIT_HISTORY -> { ViewUtils.hide(socialPanel) }
        }

        postDetails.run {
            bind(sprayData, adapterType)
            listenerBack = backListener
            listenerMore = moreListener
            listenerProfile = profileListener
            // Passes the holder's request manager on to the panel.
            this@BaseSprayViewHolder.requestManager?.let { glideRequestManager = it }
        }
        // Row taps go to clickListener's onSprayLongClick even though they are plain clicks.
        // During a STARTED upload the listener is cleared, because the holder is reused and would
        // otherwise keep the previous row's handler.
        if (sprayData.uploadProgress != InteractProgress.STARTED) itemView.setOnClickListener { onItemClick(this, sprayData, it) }
        else itemView.setOnClickListener(null)
    }

    open fun setupSeeMore(seeMoreText: TextView) {
        seeMoreText.setOnClickListener { onSeeMoreClick(this, seeMoreText, it) }
    }

    /**
     * Null or empty content hides both the text and see-more views. Otherwise, outside a STARTED
     * upload, the three SpanBuilder callbacks forward to actionListener: the error callback's url
     * first passes through appendUtmParams, and the warning callback reports the spray id.
     */
    open fun bindText(sprayData: Spray, adapterType: FeedScreen, sprayText: TextView, seeMoreText: TextView) {
        if (sprayData.content.isNullOrEmpty()) {
            ViewUtils.hide(sprayText)
            ViewUtils.hide(seeMoreText)
        } else {
            ViewUtils.show(sprayText)
            val text = if (sprayData.uploadProgress == InteractProgress.STARTED) SpanBuilder.build(sprayData.content.orEmpty())
            else {
                SpanBuilder.build(
                    sprayData.content.orEmpty(),
                    { actionListener?.onInfo(it) },
                    { actionListener?.onError(appendUtmParams(sprayData, it)) },
                    { actionListener?.onWarning(sprayData.id) },
                )
            }
            sprayText.setOnLongClickListener { onTextLongClick(it) }
            sprayText.setOnTouchListener(MiriNoListener(text))
            sprayText.text = text
            // Detail screens remove the line limit; feed and edit history clamp to 6 lines,
            // respray to 3.
            when (adapterType) {
                FeedScreen.DETAIL, FeedScreen.RESPRAY_DETAIL -> {
                    sprayText.maxLines = Int.MAX_VALUE
                }
                FeedScreen.FEED, FeedScreen.EDIT_HISTORY -> {
                    sprayText.maxLines = 6
                    // Posted so the check runs after the TextView has laid out its text under the
                    // new limit; an immediate check could see an outdated layout.
                    sprayText.post {
                        updateSeeMoreForSixLines(sprayText, seeMoreText)
                    }
                }
                FeedScreen.RESPRAY -> {
                    sprayText.maxLines = 3
                    sprayText.post {
                        updateSeeMoreForThreeLines(sprayText, seeMoreText)
                    }
                }
            }
        }
    }

    fun bindSocialPanel(sprayData: Spray) {
        socialPanel.bind(sprayData.toSprayItem(), bindingAdapterPosition, sprayData.uploadProgress)
    }

    open fun onRecycled() {
        postDetails.recycle(requestManager)
        socialPanel.showLikeInfo()
    }

    /**
     * Only BET_CONVERTER sprays get the suffix. It begins with '&', so it reads as extra query
     * parameters only when the url already has a query; for example, a url ending in ?id=5 gets
     * the three utm parameters after id=5.
     */
    private fun appendUtmParams(sprayData: Spray, url: String): String {
        return if (sprayData.resource.type == SprayType.BET_CONVERTER.sprayType) {
            url + "&utm_source=social.example&utm_medium=app&utm_campaign=spray"
        } else url
    }

    /**
     * The handlers take the holder explicitly and read its listener fields when the event fires,
     * not when the row was bound.
     */
    companion object {
        private fun onItemClick(holder: BaseSprayViewHolder, sprayData: Spray, view: View) {
            holder.clickListener?.onSprayLongClick(sprayData, view, sprayData.resource.type, holder.bindingAdapterPosition)
        }

        private fun onSeeMoreClick(holder: BaseSprayViewHolder, seeMoreText: TextView, view: View) {
            holder.sprayText.post {
                expandText(holder, seeMoreText)
            }
        }

        private fun expandText(holder: BaseSprayViewHolder, seeMoreText: TextView) {
            holder.sprayText.maxLines = Int.MAX_VALUE
            ViewUtils.hide(seeMoreText)
        }

        /**
         * Always returns true, which consumes the long press even when the copy fails or the view
         * is not a TextView; the toast shows only after a successful copy.
         */
        private fun onTextLongClick(view: View): Boolean {
            if (view is TextView && ClipboardHelper.copyToClipboard(view.text)) {
                ToastHelper.showClipboardToast()
            }
            return true
        }

        private fun updateSeeMoreForSixLines(sprayText: TextView, seeMoreText: TextView) {
            if (sprayText.exceedsMaxLines(6)) {
                ViewUtils.show(seeMoreText)
            } else {
                ViewUtils.hide(seeMoreText)
            }
        }

        private fun updateSeeMoreForThreeLines(sprayText: TextView, seeMoreText: TextView) {
            if (sprayText.exceedsMaxLines(3)) {
                ViewUtils.show(seeMoreText)
            } else {
                ViewUtils.hide(seeMoreText)
            }
        }
    }
}
