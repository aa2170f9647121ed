/*
 * Shows one spray together with its paged comments in a single list, and lets the user post a new
 * comment under it. The spray id in the launch intent seeds three view models: one loads the
 * spray, one pages its comments and one posts new comments. Their LiveData outputs flow into
 * handlers that fill two adapters joined in one ConcatAdapter. The spray adapter always comes
 * first, so the spray sits above every comment. A shared loading overlay both shows progress and
 * gates scroll pagination, and swipe-to-refresh or a successful post clears the comments and pages
 * them again from the start.
 */
package com.dorrimex.android.spray.ui.feed.activity

import analytics3.Analytics
import analytics3.AnalyticsEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.common.ui.mediapreview.MediaPreviewActivity
import com.dorrimex.android.common.widget.MediaPickerHelper.FileType
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.feed.CommentDetail
import com.dorrimex.android.spray.data.interact.PostComment
import com.dorrimex.android.spray.data.interact.Spray
import com.dorrimex.android.spray.ui.BaseSprayActivity
import com.dorrimex.android.spray.ui.feed.widget.PostDetails
import adapters.PagedFeedAdapter as CommentsAdapter
import commenting.CommentRequestViewModel
import commenting.CommentsPagingViewModel
import app.spray2.SprayType
import spray.binding.SprayDetailBinding
import ui.decoration.DividerDecoration
import app.di2.SprayDetailViewModel
import event.SocialEvent as CommentEvent
import event.EventBus
import event.TextEvent as InfoEvent
import app.ui.ext.ViewUtils
import app.ui.ext.combineLatest
import app.feed.adapter.SprayAdapter
import app.spray.binding.FeedScreen
import image.ImageSize
import app.spray.listener.SprayActionListener
import app.spray.listener.SprayClickListener
import app.spray.listener.SprayLongClickListener
import spray.model.PostType
import spray.model.Result
import navigation.ChatNavigator
import app.network.ApiException
import pagination.EndlessScrollListener as PaginationScrollListener
import comments.OnItemClickListener
import status.ImageStatus
import session.UserSession
import spray.interact.SocialPanelActions
import common.ui.ToastHelper
import util.TextHelper
import app.common.Throttler
import app.common.UrlOpener

/**
 * Acts as the host for SocialPanelActions, which reads the activity and fragment manager through
 * the two getHost overrides, and as the click listener for the send button.
 */
class SprayDetailActivity : BaseSprayActivity(), SocialPanelActions.SocialPanelHost,
    View.OnClickListener {
    /**
     * Assigned in handleIntent rather than here, so every use must come after handleIntent has run
     * once in onCreate.
     */
    private lateinit var viewModel: SprayDetailViewModel
    private lateinit var commentRequestViewModel: CommentRequestViewModel
    private lateinit var commentsPagingViewModel: CommentsPagingViewModel

    private lateinit var binding: SprayDetailBinding
    /**
     * Nullable so onDestroy can drop the reference before the activity goes away.
     */
    private var sprayFeedListener: SocialPanelActions? = null
    private lateinit var sprayFeedAdapter: SprayAdapter
    private lateinit var commentsAdapter: CommentsAdapter

    /**
     * Each observer is a field that only forwards its value to a handler method below, so the
     * handler logic stays separate from the LiveData wiring.
     */
    private val sprayObserver = Observer<ImageStatus<Spray>> { state ->
        handleSprayResult(state)
    }

    private val commentResultObserver = Observer<Result> { result ->
        handleCommentResult(result)
    }

    private val commentsObserver = Observer<ImageStatus<List<CommentDetail>>> { status ->
        handleCommentsResult(status)
    }

    private val commentReportObserver = Observer<Int> { commentId ->
        reportComment(commentId)
    }

    /**
     * handleIntent must run before observeViewModels because it assigns the lateinit view models
     * that the observers attach to. LiveData delivers values only once the activity is started, so
     * the adapters built later in setupFeed already exist when the first result arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SprayDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        handleIntent(intent)
        observeViewModels()

        setupRefresh()
        setupFeed()
        setupFeedListener()
        setupCommentInput()

        // Disables the send button first, then updateCommentInputState sets its real state from
        // the login status and the current text.
        updateSendButton(false)
        updateCommentInputState()
    }

    /**
     * Detaches the social listener and the adapter from the list, then releases the adapter's
     * subscriptions, all before the superclass tears the activity down.
     */
    override fun onDestroy() {
        sprayFeedListener = null
        sprayFeedAdapter.setSocialListener(null)
        binding.rvSpray.adapter = null
        sprayFeedAdapter.releaseSubscriptions()
        super.onDestroy()
    }

    /**
     * Runs the intent handling again for a new spray id. ViewModelProvider returns the same
     * instances for this activity, so those view models are re-initialized and keep the observers
     * added in onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun getHostActivity(): Activity = this

    override fun getHostFragmentManager(): FragmentManager = supportFragmentManager

    /**
     * When the intent has no spray id extra, the view models are fetched but neither gets an id to
     * load.
     */
    private fun handleIntent(intent: Intent?) {
        viewModel = ViewModelProvider(this).get(SprayDetailViewModel::class.java)
        commentRequestViewModel = ViewModelProvider(this).get(CommentRequestViewModel::class.java)
        commentsPagingViewModel = ViewModelProvider(this).get(CommentsPagingViewModel::class.java)

        intent?.getStringExtra("extra_spray_id")?.let { sprayId ->
            viewModel.initViewModel(sprayId)
            commentsPagingViewModel.setPost(SimplePost(sprayId, PostType.SPRAY.value))
        }

        // The loading overlay follows both the spray and its comments.
        val combinedLoading = commentsPagingViewModel.commentsState().combineLatest(
            viewModel.state
        ) { comments, spray ->
            comments == ImageStatus.Idle || spray == ImageStatus.Idle
        }
        combinedLoading.observe(this) { handleLoadingState(it) }
    }

    private fun observeViewModels() {
        viewModel.state.observe(this, sprayObserver)
        commentRequestViewModel.resultLiveData().observe(this, commentResultObserver)
        commentsPagingViewModel.commentsState().observe(this, commentsObserver)
        commentsPagingViewModel.commentReport().observe(this, commentReportObserver)
    }

    private fun handleLoadingState(isLoading: Boolean) {
        if (isLoading) showLoading() else dismissLoading()
    }

    /**
     * Result.Empty is the success path of a posted comment, Failure shows the error text, and any
     * other result leaves the screen unchanged.
     */
    private fun handleCommentResult(result: Result) {
        when (result) {
            is Result.Empty -> {
                dismissLoading()
                Analytics.dispatch(AnalyticsEvent.COMMENTED, PostType.SPRAY.value)
                // After a successful post the input is emptied, and the comments are dropped and
                // paged again from the first page so the new comment appears. The scroll waits for
                // that reload to start.
                binding.snsCommentEditText.text.clear()
                commentsAdapter.clear()
                scheduleScrollToTop()
                commentsPagingViewModel.reloadComments()
            }

            is Result.Failure -> {
                dismissLoading()
                ToastHelper.showMessage(result.error.message)
            }

            else -> {}
        }
    }

    /**
     * Both loading and success make the list and the comment input visible. Only an unexpected
     * error hides the input, after showError has reported it.
     */
    private fun handleCommentsResult(status: ImageStatus<List<CommentDetail>>) {
        handleResource(
            status,
            onIdle = {},
            onError = {},
            onSuccess = {
                commentsAdapter.submit(
                    it
                )
                ViewUtils.show(binding.containerEditText);ViewUtils.show(binding.rvSpray)
            },
            onShowLoading = {
                ViewUtils.show(binding.rvSpray);ViewUtils.show(binding.containerEditText)
            },
            onUnexpectedError = {
                showError(
                    it
                );ViewUtils.hide(binding.containerEditText)
            },
        )


    }

    /**
     * A loaded spray replaces the first section of the list through initSpray, and an unexpected
     * error goes to showError, which may close the screen.
     */
    private fun handleSprayResult(status: ImageStatus<Spray>) {
        handleResource(
            status,
            onIdle = {},
            onError = {},
            onSuccess = ::initSpray,
            onUnexpectedError = ::showError
        )
    }

    private fun setupFeed() {
        sprayFeedAdapter = SprayAdapter(FeedScreen.DETAIL)
        sprayFeedAdapter.setShareListener(object : SprayClickListener {
            // Each listener object has its own Throttler, so media and link clicks here are
            // throttled apart from the presenter's URL opens.
            private val throttler = Throttler()

            override fun onSprayClick(
                item: Spray,
                view: View,
                layoutId: Int,
                itemIndex: Int,
            ) {
                // Chooses the action by the clicked item's layout id. A layout id that matches no
                // branch does nothing.
                when {
                    // Article and video posts are opened by reference id, with an empty string
                    // passed when the id or headline is null.
                    layoutId == SprayType.SPORTY_ARTICLE.sprayType ->
                        ChatNavigator.openSimplePost(
                            SimplePost(
                                item.resource.sportyRefId ?: "",
                                PostType.ARTICLE.value,
                                item.resource.metaHeadline ?: "",
                                itemIndex
                            )
                        )

                    layoutId == SprayType.SPORTY_VIDEO.sprayType ->
                        ChatNavigator.openSimplePost(
                            SimplePost(
                                item.resource.sportyRefId ?: "",
                                PostType.VIDEO.value,
                                item.resource.metaHeadline ?: "",
                                itemIndex
                            )
                        )

                    // Nothing opens when the video URL is null.
                    layoutId == SprayType.VIDEO.sprayType ->
                        item.resource.uploadedVideoUrl?.let { mediaUrl ->
                            MediaPreviewActivity.start(
                                this@SprayDetailActivity,
                                arrayListOf(
                                    MultipleMediaData(
                                        url = mediaUrl,
                                        fileType = FileType.VIDEO
                                    )
                                )
                            )
                        }

                    // Swaps the DEFAULT size pattern in the image URL for the HUGE pattern so the
                    // preview asks for the larger size, and passes along the stored width and
                    // height.
                    layoutId == SprayType.IMAGE.sprayType || layoutId == SprayType.BET_CONVERTER.sprayType ->
                        item.resource.uploadedImageUrl?.let { mediaUrl ->
                            MediaPreviewActivity.start(
                                this@SprayDetailActivity,
                                arrayListOf(
                                    MultipleMediaData(
                                        url = mediaUrl.replace(
                                            ImageSize.DEFAULT.pattern,
                                            ImageSize.HUGE.pattern
                                        ),
                                        imageWidth = item.resource.metaUploadedImageWidth,
                                        imageHeight = item.resource.metaUploadedImageHeight
                                    ),
                                )
                            )
                        }

                    // A null media list becomes an empty list. itemIndex is passed along to the
                    // preview.
                    layoutId == SprayType.MULTIPLE.sprayType ->
                        MediaPreviewActivity.start(
                            this@SprayDetailActivity,
                            (item.resource.mediaList?.map { it.toMultipleMediaData() }
                                ?: emptyList()).toMutableList(),
                            itemIndex
                        )

                    // Opening the link goes through the throttler, so rapid repeated taps are
                    // limited by it.
                    layoutId == SprayType.EXTERNAL_LINK.sprayType ->
                        item.resource.externalUrl?.let { url ->
                            throttler.throttle {
                                UrlOpener.openUrl(
                                    this@SprayDetailActivity,
                                    url,
                                    this@SprayDetailActivity.supportFragmentManager
                                )
                            }
                        }
                }
            }
        })
        sprayFeedAdapter.setPresenter(object : SprayActionListener {
            private val throttler = Throttler()

            override fun onInfo(text: String) {
                EventBus.post(InfoEvent(text))
            }

            // Launches a detail screen for the given id only when it differs from the spray
            // already shown. If no spray is loaded yet, the current id is null, so any id
            // launches.
            override fun onWarning(sprayId: String) {
                val currentSprayId = viewModel.spray?.id
                if (currentSprayId != sprayId) {
                    Launcher.launch(this@SprayDetailActivity, sprayId)
                }
            }

            // The text given here is passed straight to UrlOpener as the URL, throttled like the
            // link clicks.
            override fun onError(text: String) {
                throttler.throttle {
                    UrlOpener.openUrl(this@SprayDetailActivity, text, this@SprayDetailActivity.supportFragmentManager)
                }
            }
        })
        sprayFeedAdapter.setAdapterListener(object : SprayLongClickListener {
            override fun onSprayLongClick(
                item: Spray?,
                view: View?,
                layoutId: Int,
                itemIndex: Int,
            ) {
                // Long presses react only on respray items, and open the reposted spray unless it
                // is the one already on screen.
                if (layoutId == SprayType.RESPRAY.sprayType && item != null) {
                    val currentSprayId = viewModel.spray?.id
                    if (currentSprayId != item.id) {
                        Launcher.launch(this@SprayDetailActivity, item.id)
                    }
                }
            }
        })

        sprayFeedAdapter.setDetailsCallback(object : PostDetails.BackListener {
            override fun onBack() {
                finish()
            }
        })
        sprayFeedAdapter.setDetailsHolder(object : PostDetails.ProfileListener {
            override fun onProfile(userId: String) {
                ChatNavigator.openProfile(userId)
            }
        })

        commentsAdapter = CommentsAdapter()
        // Clicking a comment closes this screen and then opens its author's profile. Comments
        // whose user is null are ignored.
        commentsAdapter.setOnItemClickListener(object : OnItemClickListener<CommentDetail> {
            override fun onItemClick(item: CommentDetail) {
                item.user?.let { user ->
                    finish()
                    ChatNavigator.openProfile(user.userId)
                }
            }
        })

        binding.rvSpray.apply {
            // Spray items come first, then comments, which is why scrollToTop can use position 1
            // for the first comment.
            adapter = ConcatAdapter(sprayFeedAdapter, commentsAdapter)
            ContextCompat
                .getDrawable(context, R.drawable.divider_post_item_bottom_2dp)
                ?.let { drawable ->
                    addItemDecoration(DividerDecoration(drawable, true))
                }

            // The layout manager must already be a LinearLayoutManager from the layout. The cast
            // throws if it is null or of another type.
            val lm: RecyclerView.LayoutManager? = layoutManager
            // The listener reads both values again on every call.
            addOnScrollListener(object :
                PaginationScrollListener(lm as LinearLayoutManager, 20) {
                // Paging stops once the comments view model reports the last page.
                override fun canLoadMore(): Boolean {
                    return !commentsPagingViewModel.isLastPage()
                }

                // While the overlay is showing, whether for the spray, the comments or a posted
                // comment, no further page is requested.
                override fun isLoading(): Boolean {
                    return this@SprayDetailActivity.isLoadingShowing()
                }

                override fun onLoadMore() {
                    commentsPagingViewModel.loadMore()
                }
            })
        }
    }

    private fun setupFeedListener() {
        sprayFeedListener = SocialPanelActions(this, true)
        sprayFeedAdapter.setSocialListener(sprayFeedListener)
    }

    private fun setupRefresh() {
        binding.swipeToRefresh.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_green_light,
            android.R.color.holo_blue_bright,
            android.R.color.holo_red_dark
        )
        binding.swipeToRefresh.setOnRefreshListener {
            refreshComments()
        }
    }

    /**
     * The swipe spinner stops at once and the loading overlay takes over. The spray and the
     * comments are both reloaded, with the old comments removed first so the reload does not
     * append to stale items.
     */
    private fun refreshComments() {
        binding.swipeToRefresh.isRefreshing = false
        viewModel.reload()
        commentsAdapter.clear()
        commentsPagingViewModel.reloadComments()
    }

    private fun setupCommentInput() {
        binding.sendButton.setOnClickListener(this)
        binding.snsCommentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Send is enabled only when the text is non-empty after TextHelper.normalize. For
            // example, input that normalizes to nothing keeps the button disabled.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isInputEmpty = TextUtils.isEmpty(TextHelper.normalize(s.toString()))
                 updateSendButton(isInputEmpty.not())
            }


            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * When logged in, the field is editable and send follows whether the raw text is empty. When
     * logged out, the field is disabled and the button stays enabled with the log-in label, so
     * tapping it leads to the login screen in onClick.
     */
    private fun updateCommentInputState() {
        val isLoggedIn = UserSession.isLoggedIn()
        if (isLoggedIn) {
            binding.snsCommentEditText.isEnabled = true
            binding.snsCommentEditText.hint = getString(R.string.spr_write_a_comment)
            binding.sendButton.setText(R.string.spr_send)
            updateSendButton(!TextUtils.isEmpty(binding.snsCommentEditText.text.toString()))
        } else {
            binding.snsCommentEditText.isEnabled = false
            binding.snsCommentEditText.hint =
               getString(R.string.spr_log_in_to_leave_a_comment)
            binding.sendButton.setText(R.string.scw_log_in)
            updateSendButton(true)
        }
    }

    /**
     * Colors the button to match its state: green when enabled, the disabled color otherwise.
     */
    private fun updateSendButton(enabled: Boolean) {
        binding.sendButton.isEnabled = enabled
        val backgroundColor = if (enabled) R.color.sporty_green else R.color.btn_disabled
        binding.sendButton.setBackgroundColor(ContextCompat.getColor(this, backgroundColor))
    }

    /**
     * When logged in, this shows the overlay and sends the trimmed text with the current spray id,
     * or an empty id if none is loaded. The outcome comes back through commentResultObserver,
     * which dismisses the overlay.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.button_comment_send) {
            val isLoggedIn = UserSession.isLoggedIn()
            if (isLoggedIn) {
                showLoading()
                val comment =
                    PostComment(
                        viewModel.spray?.id ?: "",
                        PostType.SPRAY.value,
                        binding.snsCommentEditText.text.toString().trim()
                    )
                commentRequestViewModel.postComment(comment)
            } else {
                ChatNavigator.openLoginScreenFrom(this)
            }
        }
    }

    /**
     * Clears the adapter before adding the spray, so a reload replaces the spray instead of adding
     * a second copy.
     */
    private fun initSpray(spray: Spray) {
        ViewUtils.show(binding.rvSpray)
        sprayFeedAdapter.clearSprays()
        sprayFeedAdapter.appendSprays(listOf(spray))
    }

    /**
     * Reports a comment by posting an event on the EventBus with the current spray as the post and
     * the comment id as a string.
     */
    private fun reportComment(commentId: Int) {
        EventBus.post(
            CommentEvent(
                300,
                SimplePost(viewModel.spray?.id ?: "", PostType.SPRAY.value),
                commentId.toString(),
                -1
            )
        )
    }

    /**
     * An ApiException with HTTP 404 or 403 shows its own restricted-post message and closes the
     * screen. Any other error, including an ApiException with no code (read as -1), shows the
     * generic loading error and hides the list.
     */
    private fun showError(error: Throwable) {
        if (error is ApiException) {
            val errorCode: Int = error.httpErrorCode ?: -1
            if (errorCode == 404) {
                val msg = getString(R.string.spr_error_post_restricted)
                showMessage(msg)
                finish()
                return
            }
        }
        if (error is ApiException) {
            val errorCode: Int = error.httpErrorCode ?: -1
            if (errorCode == 403) {
                val msg = getString(R.string.spr_error_post_restricted_by_friends)
                showMessage(msg)
                finish()
                return
            }
        }
        val msg = getString(R.string.spr_error_loading_post)

        showMessage(msg)
        hideList()
    }

    private fun hideList() {
        ViewUtils.hide(binding.rvSpray)
    }

    /**
     * Waits 100 ms before scrolling, giving the comments reload time to begin after the adapter
     * was cleared.
     */
    private fun scheduleScrollToTop() {
        binding.rvSpray.postDelayed({ scrollToTop() }, 100)
    }

    // Position 0 holds the spray itself, so 1 is the first comment.
    private fun scrollToTop() {
        binding.rvSpray.scrollToPosition(1)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity. The extra key must match the one read in handleIntent.
     */
    companion object Launcher {
        fun launch(context: Context, sprayId: String) {
            val intent = Intent(context, SprayDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("extra_spray_id", sprayId)
            context.startActivity(intent)
        }
    }
}
