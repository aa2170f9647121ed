/*
 * Handles taps from a post's social panel. The like-count opens the interact list sheet, and the
 * like button sends a like or unlike request and posts a like-state event. Share opens the sharing
 * dialog, and comment opens the comment sheet unless comments are disabled. The host supplies the
 * fragment manager for every sheet and the activity for the login redirect. The companion holds
 * stateless helpers that need no instance: the share text and link builders, the like/unlike
 * request sender, and shareContent, which records a share and opens the system share chooser.
 */
package spray.interact

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.spray.ui.SpraySharingDialog
import api.InteractApiHolder
import comments.CommentListFragment
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.spray.data.interact.Interact
import com.dorrimex.android.spray.data.interact.InteractRequest
import com.dorrimex.android.spray.data.interact.PostUsage
import com.dorrimex.android.spray.ui.feed.widget.PostSocialPanel
import navigation.ChatNavigator
import app.rx.observer.BaseSingleObserver as ApiCallback
import retrofit2.Response
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import event.EventBus
import event.SocialEvent as InteractEvent
import spray.model.PostSocialData
import spray.model.PostType
import session.UserSession

class SocialPanelActions(
    private val delegate: SocialPanelHost,
    private val isCommentDisabled: Boolean = false
) : PostSocialPanel.SocialListener {

    /**
     * Implemented by the screen that embeds the panel. getHostActivity may return null and is
     * passed as is to the login navigator.
     */
    interface SocialPanelHost {
        fun getHostFragmentManager(): FragmentManager
        fun getHostActivity(): Activity?
    }

    override fun onLikeInfoClick(postSocialData: PostSocialData) {
        // A missing source falls back to the article type.
        val post = SimplePost(postSocialData.id, postSocialData.source ?: PostType.ARTICLE.value)
        InteractDetailFragment.newInstance(post).show(
            delegate.getHostFragmentManager(),
            "InteractDetailListFragment"
        )
    }

    override fun onLikeClick(
        postSocialData: PostSocialData,
        hasLiked: Boolean,
        position: Int
    ) {
        // Gives the event below a default Interact to copy when the post had none.
        if (postSocialData.interact == null) {
            postSocialData.interact = Interact(false, 0, 0, mutableListOf())
        }
        // Logged-out users are sent to login, and nothing is requested or posted.
        if (UserSession.isLoggedIn()) {
            val post = SimplePost(postSocialData.id, postSocialData.source ?: PostType.ARTICLE.value)
            // hasLiked picks the request: true calls likeInteract, and false calls removeInteract.
            sendInteractRequest(post, hasLiked)
            // The event's copy sets action to 50 when hasLiked is true and to 0 otherwise, and the
            // event carries the adapter position.
            val post1 = SimplePost(postSocialData.id, postSocialData.source ?: "", position = position)
            // 700: like state changed event
            EventBus.post(InteractEvent(700, post1, "", position, postSocialData.interact?.copy(action = if (hasLiked) 50 else 0)))
        } else {
            ChatNavigator.openLoginScreenFrom(delegate.getHostActivity())
        }
    }

    override fun onShareClick(postSocialData: PostSocialData, position: Int) {
        val existingFragment = delegate.getHostFragmentManager().findFragmentByTag("ShareMenuDialogFragment")

        // A share dialog that is already showing blocks a second one. A dialog that exists but is
        // not visible does not block a new one.
        if (existingFragment != null && existingFragment.isVisible) {
            return
        }

        SpraySharingDialog.create(
            postSocialData.toSimplePost(),
            position,
            postSocialData.spray,
            postSocialData.news
        ).show(delegate.getHostFragmentManager(), "ShareMenuDialogFragment")
    }

    override fun onCommentClick(postSocialData: PostSocialData, position: Int) {
        // When comments are disabled, the tap does nothing.
        if (isCommentDisabled.not()) {
            val post = SimplePost(postSocialData.id, postSocialData.source ?: PostType.ARTICLE.value, position = position)
            CommentListFragment.newInstance(post, position).show(delegate.getHostFragmentManager(), "CommentListFragment")
        }
    }

    companion object {
        class LikeCallback : ApiCallback<Response<Unit>>() {
            override fun onSuccess(response: Response<Unit>) {}
            override fun onError(e: Throwable) {}
        }

        class UnlikeCallback : ApiCallback<Response<Unit>>() {
            override fun onSuccess(response: Response<Unit>) {}
            override fun onError(e: Throwable) {}
        }

        fun buildShareText(simplePost: SimplePost): String {
            // Spray posts share only the link built from source and id, while other posts put the
            // title first. For example, title T, source S and id 42 give T, a newline, a space,
            // then the share base followed by /S/42.
            val shareLink = if (simplePost.source == PostType.SPRAY.value) {
                String.format("%s/%s/%s", "https://app.example/share", simplePost.source, simplePost.id)
            } else {
                String.format("%s\n %s/%s/%s", simplePost.title, "https://app.example/share", simplePost.source, simplePost.id)
            }
            return shareLink
        }

        fun buildShareLink(refId: String, type: String): String {
            val shareLink = String.format("%s/%s/%s", "https://app.example/share", type, refId)
            return shareLink
        }

        fun buildShareContent(refId: String, type: String, content: String): String {
            // Same split as buildShareText, but the caller's content replaces the title, and the
            // spray case reuses buildShareLink.
            val cont = if (type == PostType.SPRAY.value) {
                buildShareLink(refId, type)
            } else {
                String.format("%s\n %s/%s/%s", content, "https://app.example/share", type, refId)
            }

            return cont
        }

        fun sendInteractRequest(post: SimplePost, isLike: Boolean) {
            if (isLike) {
                InteractApiHolder.service
                    .likeInteract(InteractRequest(post.id, post.source))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LikeCallback())
            } else {
                InteractApiHolder.service
                    .removeInteract(InteractRequest(post.id, post.source))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UnlikeCallback())
            }
        }

        fun shareContent(context: Context, postItem: SimplePost, content: String) {
            // The share is tracked before the chooser opens, so it is counted even if the user
            // then cancels.
            InteractTracker.track(TrackType.Share, PostUsage(postItem.id, postItem.source))
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, buildShareContent(postItem.id, postItem.source, content))
                type = "text/plain"
            }
            context.startActivity(Intent.createChooser(shareIntent, null))
        }
    }
}
