/*
 * Shows the edit history of one spray as a list. The spray id from the launch intent goes to the
 * injected view model, and its result LiveData drives the loading indicator, error handling and
 * list contents through resultObserver. Item clicks open articles, videos, media previews,
 * external links or profiles depending on the spray type. Pull-to-refresh asks the view model to
 * reload. onDestroy detaches the adapter and releases its subscriptions.
 */
package com.dorrimex.android.spray.ui.feed.activity

import app.feed.adapter.SprayAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.common.ui.mediapreview.MediaPreviewActivity
import com.dorrimex.android.common.widget.MediaPickerHelper as MediaView
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray
import com.dorrimex.android.spray.ui.BaseSprayActivity
import com.dorrimex.android.spray.ui.feed.widget.PostDetails
import spray.binding.SeeEditHistoryBinding
import ui.decoration.DividerDecoration
import event.EventBus
import event.TextEvent
import app.ui.ext.hide
import app.ui.ext.show
import app.spray.binding.FeedScreen
import image.ImageSize
import javax.inject.Inject
import app.spray.listener.SprayActionListener
import app.spray.listener.SprayClickListener
import navigation.ChatNavigator
import spray.model.PostType
import status.ImageStatus
import app.spray2.SprayType
import app.network.ApiException
import app.common.Throttler
import app.common.UrlOpener
import app.di2.EditHistoryViewModel

class SprayEditHistoryActivity : BaseSprayActivity(), View.OnClickListener {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, so callers can pass any Context, including a non-Activity one.
     */
    companion object {
        private const val EXTRA_SPRAY_ID = "extra_spray_id"

        fun launch(context: Context, sprayId: String) {
            val intent = Intent(context, SprayEditHistoryActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(EXTRA_SPRAY_ID, sprayId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: SeeEditHistoryBinding

    /**
     * Assigned only in setupAdapter. initSpray and onDestroy both rely on it, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sprayFeedAdapter: SprayAdapter

    /**
     * Must be injected before onCreate calls loadSprayFromIntent, or this lateinit access throws.
     */
    @Inject
    lateinit var viewModel: EditHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SeeEditHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Observing here delivers nothing until the activity is started, so setupAdapter has
        // already created sprayFeedAdapter when initSpray first runs.
        loadSprayFromIntent(intent)
        observeViewModel()
        setupRefresh()
        setupAdapter()
        setupBackButton()
    }

    override fun onDestroy() {
        // Clears the listener and detaches the adapter before releasing its subscriptions, so
        // neither the list nor the adapter keeps calling back into this finished activity.
        sprayFeedAdapter.setSocialListener(null)
        binding.rvSpray.adapter = null
        sprayFeedAdapter.releaseSubscriptions()
        super.onDestroy()
    }

    private fun observeViewModel() {
        viewModel.result.observe(this, resultObserver)
    }

    /**
     * render passes each status to the matching callback. Every success replaces the list shown.
     */
    private val resultObserver: Observer<ImageStatus<List<Spray>>> = Observer {
        render(
            status = it,
            onLoading = { showLoading() },
            onComplete = { dismissLoading() },
            onSuccess = { value -> initSpray(value) },
            onError = { error -> showError(error) }
        )
    }

    private fun setupBackButton() {
        binding.btnBack.setOnClickListener(this)
    }

    private fun setupRefresh() {
        binding.swipeToRefresh.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_green_light,
            android.R.color.holo_blue_bright,
            android.R.color.holo_red_dark
        )
        binding.swipeToRefresh.setOnRefreshListener(this::onRefresh)
    }

    /**
     * Stops the swipe spinner at once. Progress for the reload is shown through the observer's
     * showLoading and dismissLoading instead.
     */
    private fun onRefresh() {
        binding.swipeToRefresh.isRefreshing = false
        viewModel.reload()
    }

    /**
     * An ApiException with code 404 shows the restricted message and closes the screen. Any other
     * code, such as 500, and any other Throwable show the generic message and hide the container,
     * leaving the screen open.
     */
    private fun showError(e: Throwable) {
        when (e) {
            is ApiException -> {
                // A 404 means the edit history may not be viewed, so the screen is closed
                if (e.httpErrorCode == 404) {
                    showMessage(getString(R.string.spr_error_edit_history_restricted))
                    finish()
                } else {
                    showMessage(getString(R.string.spr_error_loading_post))
                    binding.containerEditHistory.hide()
                }
            }
            else -> {
                showMessage(getString(R.string.spr_error_loading_post))
                binding.containerEditHistory.hide()
            }
        }
    }

    /**
     * An empty list hides the container instead of showing nothing. A non-empty list is cleared
     * before appending, so a reload replaces the earlier items instead of duplicating them.
     */
    private fun initSpray(sprays: List<Spray>) {
        if (sprays.isNotEmpty()) {
            binding.containerEditHistory.show()
            sprayFeedAdapter.clearSprays()
            sprayFeedAdapter.appendSprays(sprays)
        } else {
            binding.containerEditHistory.hide()
        }
    }

    private fun setupAdapter() {
        sprayFeedAdapter = SprayAdapter(FeedScreen.EDIT_HISTORY)

        sprayFeedAdapter.setShareListener(object : SprayClickListener {
            // One throttler serves every item click handled by this listener.
            private val throttler = Throttler()

            override fun onSprayClick(item: Spray, view: View, sprayType: Int, position: Int) {
                val resource = item.resource

                // Compares the adapter's type code with each SprayType code. A code that matches
                // no branch makes the click do nothing.
                when (sprayType) {
                    SprayType.SPORTY_ARTICLE.sprayType -> {
                        // A missing ref id or headline is passed as an empty string, not null.
                        ChatNavigator.openSimplePost(
                            SimplePost(
                                resource.sportyRefId ?: "",
                                PostType.ARTICLE.value,
                                resource.metaHeadline ?: "",
                                position
                            )
                        )
                    }
                    SprayType.SPORTY_VIDEO.sprayType -> {
                        ChatNavigator.openSimplePost(
                            SimplePost(
                                resource.sportyRefId ?: "",
                                PostType.VIDEO.value,
                                resource.metaHeadline ?: "",
                                position
                            )
                        )
                    }
                    SprayType.VIDEO.sprayType -> {
                        // A video spray without an uploaded URL ignores the click.
                        resource.uploadedVideoUrl?.let {
                            MediaPreviewActivity.start(
                                this@SprayEditHistoryActivity,
                                mutableListOf(
                                    MultipleMediaData(
                                        url = it,
                                        fileType = MediaView.FileType.VIDEO
                                    )
                                )
                            )
                        }
                    }
                    // Image and bet-converter sprays share this branch. The URL's default size
                    // pattern is swapped for the huge one, so the preview requests the larger
                    // image together with the stored dimensions.
                    SprayType.IMAGE.sprayType, SprayType.BET_CONVERTER.sprayType -> {
                        resource.uploadedImageUrl?.let {
                            MediaPreviewActivity.start(
                                this@SprayEditHistoryActivity,
                                mutableListOf(
                                    MultipleMediaData(
                                        url = it.replace(
                                            ImageSize.DEFAULT.pattern, ImageSize.HUGE.pattern
                                        ),
                                        imageHeight = resource.metaUploadedImageHeight,
                                        imageWidth = resource.metaUploadedImageWidth,
                                    )
                                )
                            )
                        }
                    }
                    // A null mediaList still opens the preview, with an empty list. The clicked
                    // position is passed along.
                    SprayType.MULTIPLE.sprayType -> {
                        val list = resource.mediaList?.map {
                            it.toMultipleMediaData()
                        }
                        MediaPreviewActivity.start(
                            this@SprayEditHistoryActivity,
                            (list ?: emptyList()).toMutableList(),
                            position
                        )
                    }
                    // The throttled call keeps rapid taps from opening the same link repeatedly.
                    SprayType.EXTERNAL_LINK.sprayType -> {
                        resource.externalUrl?.let {
                            throttler.throttle {
                                UrlOpener.openUrl(this@SprayEditHistoryActivity, it, supportFragmentManager)
                            }
                        }
                    }
                }
            }
        })
        sprayFeedAdapter.setPresenter(object : SprayActionListener {

            // This throttler is separate from the one in the click listener, so link clicks and
            // onError openings are limited independently.
            private val throttler = Throttler()

            override fun onInfo(text: String) {
                EventBus.post(TextEvent(text))
            }

            // Warnings are ignored on this screen.
            override fun onWarning(sprayId: String) {
            }

            // The text received here is opened as a URL, through the same throttling as external
            // links.
            override fun onError(text: String) {
                throttler.throttle {
                    UrlOpener.openUrl(this@SprayEditHistoryActivity, text, supportFragmentManager)
                }
            }
        })
        sprayFeedAdapter.setDetailsHolder(object : PostDetails.ProfileListener {
            override fun onProfile(userId: String) {
                ChatNavigator.openProfile(userId)
            }
        })

        binding.rvSpray.let { list ->
            list.setHasFixedSize(true)
            list.adapter = sprayFeedAdapter

            // The divider is added only if the drawable resolves. Otherwise the items are shown
            // with no decoration.
            ContextCompat.getDrawable(list.context, R.drawable.divider_post_item_large_bottom_white)?.let {
                list.addItemDecoration(DividerDecoration(it))
            }
        }
    }

    /**
     * Without the extra, initViewModel is never called, so the view model gets no spray id.
     */
    private fun loadSprayFromIntent(intent: Intent?) {
        intent?.getStringExtra(EXTRA_SPRAY_ID)?.let {
            viewModel.initViewModel(it)
        }
    }

    /**
     * The back button is the only view that registers this listener. The id check still ignores
     * any other view.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_back) {
            finish()
        }
    }
}
