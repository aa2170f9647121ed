/*
 * Plays a post's video on a screen with a 16:9 player, an interaction bottom panel and a list of
 * recommended videos. onCreate reads the post from the intent, builds the player, list and view
 * models, then requests the detail and the recommendations. The detail observer feeds the player's
 * media sources and the panel. Playback runs only while resumed, and a bus subscription for
 * comment counts lasts from onResume to onPause. On destroy the player is released and the final
 * comment count and like state are posted on the event bus, while a fullscreen toggle swaps
 * orientation, player size and panel visibility.
 */
package com.dorrimex.android.news.ui.feed.video

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.EdgeEffect
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.news.feed3.VideoDetailViewModel
import app.news.feed3.VideoListViewModel
import app.newsfeed.VideoDetailAdapter
import app.common.DimensionUtils
import common.ui.EmptyLayoutBinder
import common.ui.ToastHelper
import app.network.model.UiState
import postdetail.PostDetailPanelHandler
import spray.interact.InteractTracker
import spray.interact.TrackType as InteractEvent
import spray.model.PostType
import app.feed.model.VideoDetailResult
import session.UserSession
import decoration.SpaceItemDecoration as SpacingItemDecoration
import event.EventBus
import event.SocialEvent as PostEvent
import app.trackselection.ui.TrackSelectionDialogFragment as SettingsDialog
import io.reactivex.disposables.Disposable
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.common.widget.CommonEmptyLayoutTop
import com.dorrimex.android.common.widget.SimpleFeedTitleBar
import com.dorrimex.android.news.R
import com.dorrimex.android.news.ui.BaseNewsActivity
import com.dorrimex.android.news.ui.feed.data.VideoDetail
import com.dorrimex.android.spray.data.interact.Interact
import com.dorrimex.android.spray.data.interact.InteractUser
import com.dorrimex.android.spray.data.interact.PostUsage
import com.dorrimex.android.spray.ui.feed.widget.PostDetailBottomPanel
import java.util.concurrent.atomic.AtomicBoolean
import app.ui.ext.hide

/**
 * Acts as the panel handler's delegate, handing it the current post and this activity's fragment
 * manager.
 */
class VideoDetailActivity : BaseNewsActivity(), PostDetailPanelHandler.Delegate {
    override val post: SimplePost
        get() = postItem
    override fun getHostFragmentManager(): FragmentManager = supportFragmentManager

    private lateinit var playerView: PlayerView

    /**
     * Flipped only by toggleFullscreen; onBackPressed reads it to leave fullscreen instead of
     * closing.
     */
    private var fullscreen = false
    /**
     * Portrait player height, kept so that leaving fullscreen can restore it.
     */
    private var playerHeight: Int = 0

    private lateinit var player: SimpleExoPlayer

    private lateinit var trackSelector: DefaultTrackSelector
    private lateinit var trackSelectorParameters: DefaultTrackSelector.Parameters
    private lateinit var videoErrorView: View
    /**
     * Set by each successful detail load and stays null after a failure, so the comment bus
     * handler skips events until it is set.
     */
    private var videoDetail: VideoDetail? = null
    private lateinit var titleBar: SimpleFeedTitleBar

    /**
     * Required: taken from the launch intent extra and replaced by onNewIntent; loadData, the
     * panel delegate and the bus events all read it.
     */
    private lateinit var postItem: SimplePost

    private lateinit var disposable: Disposable

    private lateinit var videoViewModel: VideoDetailViewModel
    private lateinit var recommendVideoViewModel: VideoListViewModel

    private lateinit var videoAdapter: VideoDetailAdapter
    private lateinit var emptyView: CommonEmptyLayoutTop

    private lateinit var bottomPanel: PostDetailBottomPanel

    private lateinit var pDetailActionController: PostDetailPanelHandler

    /**
     * Like state from the last loaded detail, which syncLikes compares with the panel's current
     * like count.
     */
    private var interact: Interact? = null

    private val playerListener: Player.EventListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // The screen stays on only while playback is wanted and the player is neither idle nor
            // ended, so pausing or reaching the end lets it turn off.
            playerView.keepScreenOn =
                    !(playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) && playWhenReady
        }
    }

    /**
     * Latches on the first isPlaying change, so the play event is tracked at most once per
     * activity.
     */
    private val playStarted = AtomicBoolean(false)

    /**
     * Stops a second settings dialog from stacking on the first; the dialog's dismiss listener
     * clears it.
     */
    private var settingsShowing = false

    private fun loadData() {
        // The detail observer dismisses this dialog on either result; both loads are keyed by the
        // post id.
        loadingDialog.show()
        videoViewModel.loadDetail(postItem.id)
        recommendVideoViewModel.setQuery(postItem.id)
    }

    private fun initRecyclerView() {
        videoAdapter = VideoDetailAdapter(this)
        videoAdapter.clickListener = VideoItemClickListener()
        val recyclerView = findViewById<RecyclerView>(R.id.rv_recommend_video_list)
        recyclerView.apply {
            setHasFixedSize(true)
            adapter = videoAdapter
            addItemDecoration(
                    SpacingItemDecoration(
                            16f,
                            8f
                    )
            )
            //add divider
            val decoration = DividerItemDecoration(
                    this@VideoDetailActivity,
                    RecyclerView.VERTICAL
            )
            // The divider uses the app drawable when it resolves, otherwise the
            // DividerItemDecoration default.
            ContextCompat.getDrawable(
                    this@VideoDetailActivity,
                    R.drawable.sk_line_divider
            )?.let {
                decoration.setDrawable(it)
            }
            addItemDecoration(decoration)

            //add over scroll effect
            edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
                // Every edge direction gets the same tinted glow.
                override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
                    return EdgeEffect(view.context).apply {
                        color = ContextCompat.getColor(
                                this@VideoDetailActivity,
                                R.color.wine_red
                        )
                    }
                }
            }
        }
    }

    private fun initViewModels() {
        // Both view models are scoped to this activity, so they survive configuration changes such
        // as the rotation that toggleFullscreen requests.
        videoViewModel = ViewModelProvider(this).get(VideoDetailViewModel::class.java)
        videoViewModel.apply {
            detailState.observe(this@VideoDetailActivity, Observer {
                loadingDialog.dismiss()
                when (it) {
                    is VideoDetailResult.Failure -> {
                        // A failure shows the error view and a toast and leaves the player and
                        // panel as they were.
                        videoErrorView.visibility = View.VISIBLE
                        ToastHelper.showMessage(it.error.message)
                    }
                    is VideoDetailResult.Success -> {
                        val videoDetail = it.videoDetail
                        this@VideoDetailActivity.videoDetail = videoDetail
                        // A non-null title from the server overwrites the post's title, so later
                        // bus events carry it.
                        videoDetail.title?.let{postItem.title=it}
                        interact = videoDetail.interact
                        setVideoSources(videoDetail)
                        bindPanelInfo(videoDetail)

                        // A view is tracked once for each successful load, including reloads
                        // started by onNewIntent.
                        InteractTracker.track(
                                InteractEvent.View,
                                PostUsage(videoDetail.id, PostType.VIDEO.value)
                        )
                    }
                }
            })
        }

        recommendVideoViewModel = ViewModelProvider(this).get(VideoListViewModel::class.java)
        recommendVideoViewModel.apply {
            pagedList.observe(this@VideoDetailActivity, Observer {
                videoAdapter.submitList(it)
            })
            networkState.observe(this@VideoDetailActivity, Observer {
                // The network state of the recommendation list drives the empty view.
                updateEmptyView(it)
            })
        }
    }


    private fun sendCommentEvent() {
        val count = videoDetail?.comment?.count
        // Type 300 carries the comment count as text; the bus handler in onResume parses the same
        // type's value back as the count.
        EventBus.post(PostEvent(300, postItem, count.toString(), postItem.position))
    }

    /**
     * Treats the loaded like count plus listed users as a total and reconciles it with the panel's
     * like count. A larger total drops the current user with action 0; a smaller one puts the
     * current user first with action 50. Nothing is posted when no detail was loaded.
     */
    private fun syncLikes() {
        val accountInfo = UserSession
        val accountId = accountInfo.userId ?: ""
        val avatar = accountInfo.getProfilePictureUrl() ?: ""
        val location = accountInfo.getDisplayName() ?: ""
        val interactUser = InteractUser(accountId, avatar, location)
        var newInteract = interact
        interact?.let { _ ->
            newInteract?.count
                    ?.plus(newInteract?.users?.size ?: 0)
                    ?.takeIf {
                        // Example: count 10 with 2 users gives 12; with a panel count of 11 the
                        // current user is filtered out, say leaving 1, so count becomes 11 - 1 =
                        // 10 and the total now equals the panel count.
                        it > bottomPanel.likeCount
                    }
                    ?.let {
                        val users = newInteract?.users?.filter {
                            it.userId != accountInfo.userId
                        }
                        newInteract = newInteract?.copy(
                                action = 0,
                                count = bottomPanel.likeCount - (users?.size ?: 0),
                                users = users?.toMutableList()
                        )
                    }

            // This test sees the first branch's result; after that branch the total equals the
            // panel count, so at most one branch applies.
            newInteract?.count
                    ?.plus(newInteract?.users?.size ?: 0)
                    ?.takeIf {
                        it < bottomPanel.likeCount
                    }
                    ?.let {
                        val users: MutableList<InteractUser> = mutableListOf()
                        newInteract?.users?.let {
                            // Keeps the first three users when there are more, otherwise all of
                            // them, so with the current user added the list holds at most four.
                            if (it.size > 3) {
                                for (i in 0..2) {
                                    users.add(it[i])
                                }
                            } else {
                                users.addAll(it)
                            }
                            // The current user is inserted only when the loaded list is non-null;
                            // a null list leaves users empty.
                            users.add(0, interactUser)
                        }

                        newInteract = newInteract?.copy(
                                action = 50,
                                count = bottomPanel.likeCount - users.size,
                                users = users?.toMutableList()
                        )
                    }
        }
        newInteract?.let {
            // Type 700 carries the like state and is posted whenever interact was loaded, even if
            // neither branch changed it.
            EventBus.post(PostEvent(700, postItem, "", postItem.position, newInteract))
        }
    }

    private fun releasePlayer() {
        // Called only from onDestroy; detaches the keep-screen-on listener and then frees the
        // player.
        player.removeListener(playerListener)
        player.release()
    }

    private fun initPlayer() {
        // Starts with default parameters; the settings dialog later edits this same trackSelector.
        trackSelectorParameters = DefaultTrackSelector.ParametersBuilder( /* context= */this).build()
        trackSelector = DefaultTrackSelector( /* context= */this)
        trackSelector.parameters = trackSelectorParameters
        videoErrorView = findViewById(R.id.video_error_view)
        // An initial estimate of Integer.MAX_VALUE makes the first track choice favour the highest
        // bitrate until real bandwidth samples arrive.
        val bandwidthMeter = DefaultBandwidthMeter.Builder( /* context= */this)
                .setInitialBitrateEstimate(Integer.MAX_VALUE.toLong())
                .build()

        val loadControl = DefaultLoadControl()
        player = SimpleExoPlayer.Builder( /* context= */this)
                .setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
                .setTrackSelector(trackSelector)
                .build()
        player.addListener(playerListener)
        player.addAnalyticsListener(object : EventLogger( /* trackSelector= */trackSelector) {
            override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean) {
                // Only the first isPlaying change counts; if that change reports false, no play
                // event is tracked later.
                if (playStarted.compareAndSet(false, true)) {
                    if (playWhenReady) {
                        InteractTracker.track(
                                InteractEvent.VideoPlay,
                                PostUsage(postItem.id, PostType.VIDEO.value)
                        )
                    }
                }
            }
        })

        playerView = findViewById(R.id.player_view)
        // 16:9 height from the screen width, e.g. 1080 px gives 1080 * 9 / 16 = 607.5, truncated
        // to 607.
        playerHeight = (DimensionUtils.getScreenWidth() * 9 / 16f).toInt()
        playerView.layoutParams = playerView.layoutParams.apply {
            width = MATCH_PARENT
            height = playerHeight
        }

        playerView.findViewById<View>(R.id.exo_setting_button).setOnClickListener {
            if (!settingsShowing) {
                // The dialog opens only when the selector has tracks the user can override;
                // otherwise the tap does nothing.
                if (SettingsDialog.hasOverridableTracks(trackSelector)) {
                    settingsShowing = true
                    val dialog = SettingsDialog.newInstance(
                            trackSelector,
                            DialogInterface.OnDismissListener {
                                settingsShowing = false
                            }
                    )
                    dialog.show(supportFragmentManager, null)
                }
            }
        }
        playerView.findViewById<View>(R.id.exo_fullscreen_button)
                .setOnClickListener {
                    toggleFullscreen()
                }
        playerView.player = player
        // Fixed-height mode keeps the set height and scales the width to the video's aspect ratio.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
    }

    private fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        titleBar.buttonClickListener = object : SimpleFeedTitleBar.ActionListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
                // Sharing needs the view model's loaded news; before that the tap is ignored.
                videoViewModel.news?.let {
                    pDetailActionController.onShareClicked(it)
                }
            }
        }
    }

    private fun setVideoSources(videoDetail: VideoDetail) {
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory( /* context= */applicationContext, Util.getUserAgent( /* context= */applicationContext, applicationContext.packageName)
        )
        videoDetail.h264Videos?.let {
            val mediaSources = mutableListOf<ProgressiveMediaSource>()
            // Each H.264 URL becomes a progressive source; concatenating them plays them one after
            // another in list order.
            for (video in it) {
                val source = ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(video.url))
                mediaSources.add(source)
            }
            val source = ConcatenatingMediaSource(*mediaSources.toTypedArray())
            player.prepare(source)
            // Playback starts once the detail arrives; onPause and onResume toggle it afterwards.
            player.playWhenReady = true
        } ?: run {
            // A detail without an H.264 list shows the error view and prepares nothing.
            videoErrorView.visibility = View.VISIBLE
        }


    }

    override fun onBackPressed() {
        // Back first leaves fullscreen; only a press in portrait closes the activity.
        if (fullscreen) {
            toggleFullscreen()
        } else {
            super.onBackPressed()
        }
    }

    private fun toggleFullscreen() {
        if (fullscreen) {
            // Clearing every system UI flag undoes those set on entry.
            window.decorView.systemUiVisibility = 0
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            // The cast requires the player's parent to be a ConstraintLayout.
            playerView.layoutParams = (playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = MATCH_PARENT
                height = playerHeight
            }
            fullscreen = false
            bottomPanel.visibility = View.VISIBLE
        } else {
            window.decorView.systemUiVisibility = 4102
            // Entering forces landscape, fills the parent with the player and hides the bottom
            // panel.
            requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
            playerView.layoutParams = (playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = MATCH_PARENT
                height = MATCH_PARENT
            }
            fullscreen = true
            bottomPanel.visibility = View.GONE
        }
    }

    private fun bindPanelInfo(videoDetail: VideoDetail) {
        bottomPanel.bind(videoDetail.comment, videoDetail.interact)
    }

    private fun bindComments(videoDetail: VideoDetail) {
        // Rebinds only the comment count, for the bus handler, leaving the like state in the panel
        // untouched.
        bottomPanel.bindCommentCount(videoDetail.comment)
    }

    private fun updateEmptyView(state: UiState) {
        // Idle and Error show the empty view, and Error also toasts its message; every other state
        // hides it.
        when (state) {
            is UiState.Idle -> {
                emptyView.visibility = View.VISIBLE
            }
            is UiState.Error -> {
                emptyView.visibility = View.VISIBLE
                ToastHelper.showMessage(state.msg)
            }
            else -> emptyView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_activity_feed_video)

        // Without this extra postItem stays uninitialised, and loadData's read of its id throws.
        intent.getParcelableExtra<SimplePost>("key_posit_item")?.let {
            postItem = it
        }
        pDetailActionController = PostDetailPanelHandler(this)
        bottomPanel = findViewById(R.id.bottom_panel)
        bottomPanel.listener = pDetailActionController

        emptyView = findViewById<CommonEmptyLayoutTop>(R.id.list_empty_view)
        EmptyLayoutBinder.apply(
                emptyView,
                EmptyLayoutBinder.Payload(R.drawable.scw_img_phone_number_search_result,
                        R.string.no_content_available,
                        R.color.transparent
                ),
                null
        )
        // Configured once and starts hidden; updateEmptyView controls it from then on.
        emptyView.visibility = View.GONE


        // Order matters: the player, error view and adapter must exist before the observers in
        // initViewModels deliver, and loadData comes last so those observers receive its results.
        initTitleBar()
        initPlayer()
        initRecyclerView()
        initViewModels()
        loadData()
    }

    public override fun onDestroy() {
        // The player is released first; the bus posts then report this screen's final comment
        // count and like state.
        releasePlayer()
        sendCommentEvent()
        syncLikes()
        super.onDestroy()
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new post replaces the current one and reloads the detail and recommendations; an
        // intent without the extra is ignored.
        intent?.getParcelableExtra<SimplePost>("key_posit_item")?.let {
            postItem = it
            loadData()
        }
    }

    public override fun onPause() {
        super.onPause()
        player.playWhenReady = false
        // Drops the subscription opened in onResume, so each resumed period holds exactly one.
        disposable.dispose()
    }

    public override fun onResume() {
        super.onResume()
        player.playWhenReady = true
        disposable = EventBus.listen(PostEvent::class.java).subscribe {
            // Handles type 300 events about this post by copying their value into the loaded
            // comment count; events that arrive before the detail loads are skipped.
            if (it.type == 300 && videoDetail != null && postItem.id == it.target.id) {
                videoDetail?.comment?.count = it.value.toInt()
                bindComments(videoDetail!!)
            }
        }
    }
}
