/*
 * Reacts to the post detail bottom panel: likes become interact requests, and comment taps open
 * the comment list. Shares open the sharing dialog through onShareClicked, which is not a listener
 * override, so its caller must invoke it directly. The post and the fragment manager come from the
 * Delegate on every call.
 */
package postdetail

import androidx.fragment.app.FragmentManager
import app.spray.ui.SpraySharingDialog
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.spray.data.searchnews.News
import com.dorrimex.android.spray.ui.feed.widget.PostDetailBottomPanel
import comments.CommentListFragment
import spray.interact.SocialPanelActions

class PostDetailPanelHandler(
    private val delegate: Delegate
) : PostDetailBottomPanel.Listener {

    /**
     * Read on each event, so the handler always acts on the delegate's current post and host
     * fragment manager.
     */
    interface Delegate {
        val post: SimplePost
        fun getHostFragmentManager(): FragmentManager
    }

    override fun onLikeToggled(isLiked: Boolean) {
        SocialPanelActions.sendInteractRequest(delegate.post, isLiked)
    }

    override fun onCommentClicked() {
        CommentListFragment.newInstance(delegate.post)
            .show(delegate.getHostFragmentManager(), "CommentListFragment")
    }

    fun onShareClicked(news: News) {
        val fm = delegate.getHostFragmentManager()
        val TAG = "ShareMenuDialogFragment"
        // Skips the share if a dialog under this tag is already visible, so repeated taps do not
        // stack dialogs.
        if(fm.findFragmentByTag(TAG)?.isVisible == true) return
        // news is non-null, so this block always runs.
        news.let {
            SpraySharingDialog.create(delegate.post, news = news).show(fm, TAG)
        }
    }
}
