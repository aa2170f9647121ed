/*
 * Shows one tab of the spray feed in a RecyclerView. The tab is taken from the "fragmentName"
 * argument, and a SprayFeedViewModel is built for this fragment with that tab, while a
 * SprayUploadViewModel is shared with the activity. onViewCreated sets up swipe refresh, the
 * adapter and its listeners, the upload banner and the LiveData observers in that order, because
 * the later steps use the adapter that setupRecyclerView creates. Pages from sprayList are
 * appended to the adapter, so every refresh clears the adapter before asking the view model again.
 * Resume and pause bracket visibility tracking so that items seen long enough are reported on
 * pause, and choices from the per-spray options sheet come back through onOptionSelected.
 */
package feed3

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.Throttler
import app.common.UrlOpener
import app.di2.SprayFeedViewModel
import app.di2.SprayUploadViewModel
import app.feed.adapter.SprayAdapter
import app.network.model.UiState
import app.sheets.BaseViewBindingFragment
import app.sheets.GenericOptionsBottomSheetDialogFragment
import app.spray.binding.FeedScreen
import app.spray.listener.SprayActionListener
import app.spray.listener.SprayClickListener
import app.spray.listener.SprayLongClickListener
import app.spray.model.InteractProgress
import app.spray.model.SprayTab
import app.spray2.SelectedSprayHolder
import app.spray2.SprayType
import app.ui.ext.findFirstCompletelyVisiblePosition
import app.ui.ext.findLastCompletelyVisiblePosition
import app.ui.ext.hide
import app.ui.ext.show
import common.ui.ToastHelper
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.common.ui.mediapreview.MediaPreviewActivity
import com.dorrimex.android.common.widget.MediaPickerHelper.FileType
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray
import com.dorrimex.android.spray.ui.SprayActivity
import com.dorrimex.android.spray.ui.SprayEditActivity
import com.dorrimex.android.spray.ui.feed.activity.SprayDetailActivity
import com.dorrimex.android.spray.ui.feed.activity.SprayEditHistoryActivity
import com.dorrimex.android.spray.ui.feed.widget.PostDetails
import navigation.ChatNavigator
import fragments.hasSprayTag
import analytics3.Analytics
import analytics3.AnalyticsEvent
import app.visibility.NewsPage
import app.visibility.VisibilityEvent as VisibleRange
import app.visibility.VisibilityTracker as VisibleRangeTracker
import image.ImageSize
import net.gotev.uploadservice.UploadService
import core.GenericOption
import core.GenericOptionData
import status.ImageStatus
import status.render
import event.EventBus
import event.TextEvent as InfoEvent
import spray.binding.SprayDataBinding as SprFragmentSprayDataBinding
import spray.interact.SocialPanelActions
import spray.model.PostType
import ui.decoration.DividerDecoration
import pagination.EndlessScrollListener as PaginationScrollListener
import session.UserSession

/**
 * Serves as a NewsPage (reset, scrollToTop), as the host for SocialPanelActions (host activity and
 * child fragment manager), as the click listener for the empty-state button, and as the receiver
 * of choices from the options sheet.
 */
class SprayFeedFragment :
        BaseViewBindingFragment<SprFragmentSprayDataBinding>(SprFragmentSprayDataBinding::inflate),
        NewsPage,
        SocialPanelActions.SocialPanelHost,
        View.OnClickListener,
        GenericOptionsBottomSheetDialogFragment.GenericOptionsClickListener {

    /**
     * Created in setupRecyclerView. onPause, onDestroyView and every observer use it, so all of
     * them depend on onViewCreated having run first.
     */
    lateinit var sprayFeedAdapter: SprayAdapter
    /**
     * Set in setupUploadBanner, which builds it with this fragment as its delegate. It is cleared
     * in onDestroyView together with the adapter's social listener.
     */
    private var uploadStatusHelper: SocialPanelActions? = null

    /**
     * Scoped to this fragment. The factory receives feedType, so the tab is fixed when the view
     * model is first created. Reading feedType needs the arguments and a context for getString.
     */
    private val sprayViewModel: SprayFeedViewModel by
    viewModels { ViewModelFactory(feedType) }

    /**
     * Receives visible position ranges from scrolling and from onResume. onPause reads its
     * long-visible items and then resets it.
     */
    private val visibleRangeTracker: VisibleRangeTracker = VisibleRangeTracker.create()

    /**
     * Activity-scoped, so its flags (isUploading, isCanceled, isProcessing) are one shared
     * instance across every fragment of the activity that asks for it, and they outlive this
     * fragment's view.
     */
    private val feedViewModel: SprayUploadViewModel by activityViewModels()

    override fun getHostActivity(): FragmentActivity? = activity


    /**
     * Returns the child fragment manager rather than the activity's, which is the same manager
     * used here for the options sheet and the URL opener.
     */
    override fun getHostFragmentManager(): FragmentManager = childFragmentManager


    /**
     * Compares the argument with localized tab titles. A name that matches none of the three,
     * including the empty default of fragmentName, falls through to FRIENDS. Example: if
     * fragmentName equals getString(R.string.spr_latest), the result is LATEST.
     */
    private val feedType: SprayTab
        get() {
            return when {
                fragmentName == getString(R.string.spr_for_you) -> SprayTab.FOR_YOU
                fragmentName == getString(R.string.spr_latest) -> SprayTab.LATEST
                fragmentName == getString(R.string.spr_popular) -> SprayTab.POPULAR
                else -> SprayTab.FRIENDS
            }
        }

    val fragmentName: String
        get() {
            // Reads the key written by newInstance. With no arguments or no key it yields "",
            // which matches no tab title.
            return arguments?.getString("fragmentName") ?: ""
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: setupRecyclerView creates sprayFeedAdapter, and setupUploadBanner and
        // observeViewModels then use it. Swipe refresh only registers a listener, so it can run
        // first.
        setupSwipeRefresh()
        setupRecyclerView()
        setupUploadBanner()
        setupClickListeners()
        observeViewModels()

        // When no spray-tagged upload exists in UploadService and this is the LATEST tab, any
        // spray left in SelectedSprayHolder is dropped, so restorePendingPost in onResume finds
        // nothing to prepend.
        if (!UploadService.hasSprayTag()) {
            if (fragmentName == getString(SprayTab.LATEST.fragmentResNameId)) {
                SelectedSprayHolder.setSelectedSpray(null)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // restorePendingPost reads isCanceled and clears it before refreshIfNeeded tests it. A
        // canceled upload with a held spray is therefore handled by the first call.
        restorePendingPost()
        refreshIfNeeded()

        // Pause reset the tracker, so the visible range is rebuilt from the current layout.
        reportVisibleRange()

        binding.snsEmptySearch.bringToFront()
        binding.snsEmptySearch.bringToFront()
    }

    override fun onPause() {
        super.onPause()

        // The adapter turns the tracker's long-visible positions into spray keys, which the view
        // model reports. This has to read the tracker before the reset on the next line clears it.
        sprayViewModel.reportItemsViewed(sprayFeedAdapter.getSprayKeys(visibleRangeTracker.getLongVisibleItems()))

        visibleRangeTracker.reset()
    }

    override fun onDestroyView() {
        // Listeners and the adapter are detached before super. The adapter object is not reused:
        // the next onViewCreated builds a new one.
        uploadStatusHelper = null
        sprayFeedAdapter.setSocialListener(null)
        binding.rvSpray.adapter = null
        sprayFeedAdapter.releaseSubscriptions()

        // Closes any loading indicator that showLoading opened, so it does not stay up after the
        // view is gone.
        dismissLoading()
        super.onDestroyView()
    }

    //region callbacks
    override fun onClick(view: View?) {
        // Handles the empty-state button and nothing else. The activity is started through
        // requireActivity(), so any result goes to the activity, not to this fragment. Logged-out
        // users are sent to the login screen instead.
        if (view?.id == R.id.sns_btn_empty_spray) {
            if (sprayViewModel.isUserLoggedIn) {
                requireActivity().startActivityForResult(
                    Intent(requireContext(), SprayActivity::class.java),
                    1
                )
                Analytics.dispatch(AnalyticsEvent.SPRAY_START)
            } else {
                Analytics.dispatch(AnalyticsEvent.SPRAY_NEED_LOGIN)
                ChatNavigator.openLoginScreenFrom(activity)
            }
        }
    }

    override fun reset() {
        // The adapter appends in onSprayListChanged rather than replacing, so it is emptied before
        // the refresh delivers a new list.
        sprayFeedAdapter.clearSprays()
        sprayViewModel.refresh()
    }

    override fun scrollToTop() {
        // Posts scrollToTopNow on the RecyclerView with a 100 ms delay instead of scrolling at
        // once, so it runs after changes made in the same pass, such as the prepend in
        // restorePendingPost.
        binding.rvSpray.postDelayed({ scrollToTopNow() }, 100)
    }

    override fun onOptionSelected(type: GenericOption) {
        // Acts on the spray stored by showSprayOptions, and ignores the choice when none is
        // stored. Delete and edit skip the login check because showSprayOptions offers them only
        // for the current user's own sprays. Report, hide and edit history send logged-out users
        // to login.
        val spray = sprayViewModel.selectedSpray ?: return

        when (type) {
            GenericOption.DELETE -> {
                sprayViewModel.deleteSpray(spray)
            }

            GenericOption.REPORT -> {
                if (sprayViewModel.isUserLoggedIn) {
                    sprayViewModel.reportSpray(spray)
                } else {
                    ChatNavigator.openLoginScreenFrom(activity)
                }
            }

            GenericOption.HIDE -> {
                if (sprayViewModel.isUserLoggedIn) {
                    sprayViewModel.hideSpray(spray)
                } else {
                    ChatNavigator.openLoginScreenFrom(activity)
                }
            }

            GenericOption.VIEW_EDIT_HISTORY -> {
                if (sprayViewModel.isUserLoggedIn) {
                    SprayEditHistoryActivity.launch(requireContext(), spray.id)
                } else {
                    ChatNavigator.openLoginScreenFrom(activity)
                }
            }

            GenericOption.EDIT -> {
                // Editing is refused with a toast while any UploadService task remains. The sheet
                // showed the edit row at half alpha in that case.
                if (UploadService.taskList.isNotEmpty()) {
                    ToastHelper.showToast(getString(R.string.spr_wait_for_upload))
                } else {
                    SprayEditActivity.start(requireActivity(), spray)
                }
            }
            // The media choices share the enum with the media picker's sheet; the feed never offers them.
            else -> {}
        }
    }

    //endregion

    //region observers
    private fun onSwipeRefresh() {
        // The swipe spinner is turned off right away, whether or not a refresh follows.
        binding.swipeToRefresh.isRefreshing = false

        // On the latest tab, no refresh while an upload is running
        if (fragmentName != getString(SprayTab.LATEST.fragmentResNameId) || !feedViewModel.isUploading) {
            // Example: on the popular tab the first test is true, so the list reloads. On the
            // latest tab with isUploading true, both tests are false and the list is left as is.
            sprayFeedAdapter.clearSprays()
            sprayViewModel.refresh()
        }
    }

    /**
     * Receives the adapter's emptyState value. True hides the list and shows this tab's empty
     * screen, worded by the view model's login state rather than by this value, and then clears
     * the list. False hides the empty screens and shows the list.
     */
    private fun onLoginStateChanged(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            updateEmptyState(sprayViewModel.isUserLoggedIn)
            sprayFeedAdapter.clearSprays()
        } else {
            showEmptyState()
        }
    }

    private fun onRefreshEnabledChanged(isLoading: Boolean) {
        // Driven by uploadingFlag: swipe refresh is disabled while that flag is true.
        binding.swipeToRefresh.isEnabled = !isLoading
    }

    //endregion

    private val sprayListObserver = Observer<List<Spray>>(::onSprayListChanged)
    /**
     * Each observer is a field wrapping a method reference. observeViewModels registers them
     * against viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private val hideActionObserver = Observer<ImageStatus<Spray>>(::onHideRequested)
    private val deleteActionObserver = Observer<ImageStatus<Spray>>(::onDeleteRequested)
    private val reportActionObserver = Observer<ImageStatus<Spray>>(::onReportRequested)
    private val loginStateObserver = Observer(::onLoginStateChanged)
    private val refreshRequestObserver = Observer(::onRefreshRequested)
    private val actionEventObserver = Observer(::onActionEvent)
    private val refreshEnabledObserver = Observer(::onRefreshEnabledChanged)
    private val menuVisibilityObserver = Observer(::onMenuVisibilityChanged)

    private fun scrollToTopNow() {
        binding.rvSpray.scrollToPosition(0)
    }

    /**
     * The adapter's updates signal carries no data. Each emission clears the list and asks the
     * view model to refresh.
     */
    private fun onRefreshRequested(it: Unit) {
        sprayFeedAdapter.clearSprays()
        sprayViewModel.refresh()
    }

    private fun onHideRequested(it: ImageStatus<Spray>) {
        // render maps the status to loading, hide, success and error callbacks. Success shows the
        // hidden toast, and any error shows the generic network-failure message.
        render(it,
                onLoading = this::showLoading,
                onHide = this::dismissLoading,
                onSuccess = { ToastHelper.showToast(getString(R.string.spr_post_hidden)) },
                onError = { ToastHelper.showMessage(getString(R.string.scw_network_failed)) }
        )
    }

    private fun onDeleteRequested(it: ImageStatus<Spray>) {
        // Same handling as onHideRequested, with the deleted message on success.
        render(it,
                onLoading = this::showLoading,
                onHide = this::dismissLoading,
                onSuccess = { ToastHelper.showToast(getString(R.string.spr_post_deleted)) },
                onError = { ToastHelper.showMessage(getString(R.string.scw_network_failed)) }
        )
    }

    private fun onReportRequested(it: ImageStatus<Spray>) {
        // Same handling as onHideRequested, with the report-received message on success.
        render(it,
                onLoading = this::showLoading,
                onHide = this::dismissLoading,
                onSuccess = { ToastHelper.showToast(getString(R.string.spr_report_received)) },
                onError = { ToastHelper.showMessage(getString(R.string.scw_network_failed)) }
        )
    }

    private fun onActionEvent(it: UiState) {
        // Loading opens the indicator. Idle calls updateEmptyState, which hides the list and shows
        // this tab's empty screen, until a later sprayList emission shows the list again. Error
        // shows its message. Every state other than Loading closes the indicator.
        when (it) {
            is UiState.Loading -> {
                showLoading()
            }

            is UiState.Idle -> {
                updateEmptyState(sprayViewModel.isUserLoggedIn)
                dismissLoading()
            }

            is UiState.Error -> {
                ToastHelper.showMessage(it.msg)
                dismissLoading()
            }

            else -> {
                dismissLoading()
            }
        }
    }

    private fun onSprayListChanged(it: List<Spray>) {
        // Appends rather than replaces. Any emission, even an empty list, hides both empty screens
        // and shows the list.
        sprayFeedAdapter.appendSprays(it)
        showEmptyState()
    }

    private fun onMenuVisibilityChanged(isVisible: Boolean) {
        // Observes feedViewModel.loading. When it becomes true while the options sheet is showing,
        // the sheet is closed and reopened for the selected spray. This rebuilds the rows, so the
        // edit row's alpha follows the current upload task list.
        if (isVisible) {
            val fm = childFragmentManager
            val fragment =
                    fm.findFragmentByTag(GenericOptionsBottomSheetDialogFragment::class.simpleName)
            // Looks the sheet up by the tag that showSprayOptions uses, in the child manager, so
            // only this fragment's own sheet is found.
            if (fragment != null &&
                            fragment.isVisible &&
                            fragment is GenericOptionsBottomSheetDialogFragment
            ) {
                fragment.dismiss()

                val spray = sprayViewModel.selectedSpray
                if (spray != null) {
                    showSprayOptions(spray)
                }
            }
        }
    }

    private fun restorePendingPost() {
        // A null holder means there is nothing to restore, and only the LATEST tab acts on a held
        // spray. After a canceled upload it clears the flag and reloads. Otherwise the spray is
        // prepended with STARTED progress while any upload task is queued, or with FINISHED when
        // the queue is empty.
        val spray = SelectedSprayHolder.getSelectedSpray() ?: return

        if (fragmentName == getString(
                        SprayTab.LATEST.fragmentResNameId
                )
        ) {
            if (feedViewModel.isCanceled) {
                feedViewModel.isCanceled = false
                sprayFeedAdapter.clearSprays()
                sprayViewModel.refresh()
            } else {
                spray.uploadProgress = if (UploadService.taskList.isNotEmpty())
                    InteractProgress.STARTED
                else InteractProgress.FINISHED
                sprayFeedAdapter.prependSpray(spray)
            }
            // New posts scroll the list to the top; edited posts keep the current position.
            if (!spray.isEdit) scrollToTop()
            // The holder is cleared only once no spray-tagged upload remains. While one runs, the
            // spray stays held and is prepended again on the next resume.
            if (!UploadService.hasSprayTag()) {
                SelectedSprayHolder.setSelectedSpray(null)
            }
        }
    }

    private fun refreshIfNeeded() {
        // This refresh runs only when an upload was started or canceled, and only on the latest
        // tab once no spray upload is left.
        if (feedViewModel.isUploading ||
                        feedViewModel.isCanceled
        ) {
            if (!UploadService.hasSprayTag() &&
                            fragmentName == getString(SprayTab.LATEST.fragmentResNameId)
            ) {
                // isProcessing is set after a finished upload but not after a cancel. Both flags
                // are then cleared, so the next resume does not reload again. Example: isUploading
                // true, isCanceled false, no spray tag, LATEST tab → isProcessing becomes true,
                // both flags become false, and the list reloads.
                if (!feedViewModel.isCanceled) {
                    feedViewModel.isProcessing = true
                }

                feedViewModel.isCanceled = false
                feedViewModel.isUploading = false

                sprayFeedAdapter.clearSprays()
                sprayViewModel.refresh()
            }
        }
    }

    private fun observeViewModels() {
        // Every observer is bound to viewLifecycleOwner. They detach when the view is destroyed
        // and are added again on the next onViewCreated without doubling up.
        sprayViewModel.sprayList.observe(viewLifecycleOwner, sprayListObserver)
        sprayViewModel.loadState.observe(viewLifecycleOwner, actionEventObserver)
        sprayViewModel.hideResult.observe(viewLifecycleOwner, hideActionObserver)
        sprayViewModel.deleteResult.observe(viewLifecycleOwner, deleteActionObserver)
        sprayViewModel.reportResult.observe(viewLifecycleOwner, reportActionObserver)

        // The adapter's own LiveData drive the empty screen and the reload requests.
        sprayFeedAdapter.emptyState.observe(viewLifecycleOwner, loginStateObserver)
        sprayFeedAdapter.updates.observe(viewLifecycleOwner, refreshRequestObserver)

        // These two come from the activity-shared upload view model, so changes made elsewhere in
        // the activity reach this tab.
        feedViewModel.uploadingFlag.observe(viewLifecycleOwner, refreshEnabledObserver)

        feedViewModel.loading.observe(viewLifecycleOwner, menuVisibilityObserver)
    }

    private fun setupClickListeners() {
        binding.snsBtnEmptySpray.setOnClickListener(this)
    }

    private fun setupRecyclerView() {
        // A new adapter is built on every view creation, replacing the one detached in
        // onDestroyView.
        sprayFeedAdapter = SprayAdapter(FeedScreen.FEED)

        // Handles a tap by the spray type code it receives. Article and video references open as
        // SimplePost with empty-string fallbacks, media open in MediaPreviewActivity, links go
        // through UrlOpener, and resprays open their detail screen. A code that matches no branch
        // does nothing.
        sprayFeedAdapter.setShareListener(object : SprayClickListener {
                // Every link tap from this listener passes through this one throttler.
                private val throttler = Throttler()

                override fun onSprayClick(
                        item: Spray,
                        view: View,
                        type: Int,
                        position: Int,
                ) {
                    when (type) {
                        SprayType.SPORTY_ARTICLE.sprayType -> {
                            ChatNavigator.openSimplePost(
                                    SimplePost(
                                            id = item.resource.sportyRefId ?: "",
                                            source = PostType.ARTICLE.value,
                                            title = item.resource.metaHeadline ?: "",
                                            position = position
                                    )
                            )
                        }

                        SprayType.SPORTY_VIDEO.sprayType -> {
                            ChatNavigator.openSimplePost(
                                    SimplePost(
                                            id = item.resource.sportyRefId ?: "",
                                            source = PostType.VIDEO.value,
                                            title = item.resource.metaHeadline ?: "",
                                            position = position
                                    )
                            )
                        }

                        SprayType.VIDEO.sprayType -> {
                            // Nothing opens when the video URL is null.
                            item.resource.uploadedVideoUrl?.let {
                                MediaPreviewActivity.start(
                                        requireContext(),
                                        mutableListOf(
                                                MultipleMediaData(
                                                        url = it,
                                                        fileType = FileType.VIDEO
                                                )
                                        )
                                )
                            }
                        }

                        SprayType.IMAGE.sprayType,

                        SprayType.BET_CONVERTER.sprayType -> {
                            // For image and bet-converter sprays alike, the DEFAULT size pattern
                            // in the URL is replaced by the HUGE one before preview. If the
                            // pattern is absent, the URL is used unchanged.
                            item.resource.uploadedImageUrl?.let { imageUrl ->
                                val formattedUrl = imageUrl.replace(
                                        ImageSize.DEFAULT.pattern,
                                        ImageSize.HUGE.pattern
                                )

                                MediaPreviewActivity.start(
                                        requireContext(),
                                        mutableListOf(
                                                MultipleMediaData(
                                                        url = formattedUrl,
                                                        imageHeight = item.resource.metaUploadedImageHeight,
                                                        imageWidth = item.resource.metaUploadedImageWidth
                                                )
                                        ),
                                )
                            }
                        }

                        SprayType.MULTIPLE.sprayType -> {
                            // A null media list opens the preview with an empty list. The position
                            // given to the listener becomes the preview's current page.
                            MediaPreviewActivity.start(
                                    context = requireContext(),
                                    urls = (item.resource.mediaList?.map { it.toMultipleMediaData() } ?: listOf()).toMutableList(),
                                    currentPage = position
                            )
                        }

                        SprayType.EXTERNAL_LINK.sprayType -> {
                            item.resource.externalUrl?.let { url ->
                                throttler.throttle {
                                    UrlOpener.openUrl(
                                            requireContext(),
                                            url,
                                            childFragmentManager
                                    )
                                }
                            }
                        }

                        SprayType.RESPRAY.sprayType -> {
                            SprayDetailActivity.launch(requireContext(), item.id)
                        }
                    }
                }
            }
        )

        // A long press on any row with a non-null item opens that item's detail screen.
        sprayFeedAdapter.setAdapterListener(object : SprayLongClickListener {
            override fun onSprayLongClick(
                    item: Spray?,
                    view: View?,
                    type: Int,
                    position: Int,
            ) {
                if (item != null) SprayDetailActivity.launch(requireContext(), item.id)
            }
        })

        // onInfo posts the text as an InfoEvent on the EventBus. onWarning opens the detail screen
        // for the spray id. onError treats its text as a URL and opens it through the throttler.
        sprayFeedAdapter.setPresenter(object : SprayActionListener {
            private val throttler = Throttler()

            override fun onInfo(text: String) {
                EventBus.post(InfoEvent(text))
            }

            override fun onWarning(sprayId: String) {
                SprayDetailActivity.launch(requireContext(), sprayId)
            }

            override fun onError(text: String) {
                throttler.throttle {
                    UrlOpener.openUrl(
                            context = requireContext(),
                            url = text,
                            fm = childFragmentManager
                    )
                }
            }
        })

        // The more button opens the options sheet for that spray.
        sprayFeedAdapter.setDetailsListener(object : PostDetails.MoreListener {
            override fun onMore(spray: Spray) {
                showSprayOptions(spray)
            }
        })

        sprayFeedAdapter.setDetailsHolder(object : PostDetails.ProfileListener {
            override fun onProfile(userId: String) {
                ChatNavigator.openProfile(userId)
            }
        })


        with(binding.rvSpray) {
            // With no item animator, adapter changes apply without animation. setHasFixedSize
            // tells the RecyclerView that adapter changes do not change its own size.
            itemAnimator = null
            setHasFixedSize(true)
            adapter = sprayFeedAdapter

            val divider = ContextCompat.getDrawable(context, R.drawable.divider_post_item_large)
            // The divider is added only when the drawable resolves.
            if (divider != null) {
                addItemDecoration(
                        DividerDecoration(divider = divider)
                )
            }

            // Asks for the next page through loadAfter when hasMore is true and the base
            // fragment's isLoading is false, using a threshold of 20. It is given the list's
            // layout manager as a LinearLayoutManager.
            addOnScrollListener(
                    object :
                            PaginationScrollListener(
                                    layoutManager = layoutManager as LinearLayoutManager,
                                    threshold = 20
                            ) {
                        override fun canLoadMore(): Boolean {
                            return sprayViewModel.hasMore
                        }

                        override fun isLoading(): Boolean {
                            return this@SprayFeedFragment.isLoading()
                        }

                        override fun onLoadMore() {
                            sprayViewModel.loadAfter()
                        }
                    }
            )

            // Every scroll publishes the first and last completely visible positions to the
            // tracker, which feeds the viewed report in onPause.
            addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(
                                recyclerView: RecyclerView,
                                dx: Int,
                                dy: Int,
                        ) {
                            super.onScrolled(recyclerView, dx, dy)

                            val firstVisibleItem =
                                    this@with.findFirstCompletelyVisiblePosition()

                            val lastVisibleItem = this@with.findLastCompletelyVisiblePosition()

                            visibleRangeTracker.publish(VisibleRange(firstVisibleItem, lastVisibleItem))
                        }
                    })
        }
    }

    private fun setupUploadBanner() {
        // Must run after setupRecyclerView, because the helper is attached to the adapter as its
        // social listener.
        uploadStatusHelper = SocialPanelActions(delegate = this)
        sprayFeedAdapter.setSocialListener(uploadStatusHelper)
    }

    private fun setupSwipeRefresh() {
        binding.swipeToRefresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_dark
        )
        binding.swipeToRefresh.setOnRefreshListener { onSwipeRefresh() }
    }

    private fun reportVisibleRange() {
        // The tracker is cleared first so that a resume starts a fresh range instead of merging
        // with positions tracked before the last pause; it then listens for ranges again.
        visibleRangeTracker.reset()
        visibleRangeTracker.subscribe()

        // The current range is published once on resume, so items that are visible without any
        // scroll are tracked as well.
        val firstVisibleItem = binding.rvSpray.findFirstCompletelyVisiblePosition()
        val lastVisibleItem = binding.rvSpray.findLastCompletelyVisiblePosition()

        visibleRangeTracker.publish(VisibleRange(firstVisibleItem, lastVisibleItem))
    }

    private fun updateEmptyState(isLoggedIn: Boolean) {
        // Hides the list and shows this tab's empty screen. FOR_YOU and FRIENDS show a login
        // prompt when logged out and their own message otherwise. LATEST and POPULAR show the
        // search empty view instead.
        binding.rvSpray.hide()

        when (feedType) {
            SprayTab.FOR_YOU -> {
                binding.snsEmptySpray.show()
                binding.snsEmptySpray.bringToFront()
                binding.snsEmptySearch.hide()

                if (!isLoggedIn) {
                    binding.snsImageEmptySpray.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_empty_login)
                    )
                    binding.snsTitleEmptySpray.hide()
                    binding.snsBtnEmptySpray.text = getString(R.string.spr_login)
                    binding.snsTxtEmptySpray.text = getString(R.string.spr_not_logged_in_for_you)
                } else {
                    binding.snsImageEmptySpray.setImageDrawable(
                            ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_empty_for_you
                            )
                    )
                    binding.snsTitleEmptySpray.show()
                    binding.snsBtnEmptySpray.text = getString(R.string.spr_spray)
                    binding.snsTxtEmptySpray.text = getString(R.string.spr_engage_soical_network)
                    // While a spray-tagged upload exists, the for-you message text is disabled.
                    binding.snsTxtEmptySpray.isEnabled = !UploadService.hasSprayTag()
                }
            }

            SprayTab.LATEST, SprayTab.POPULAR -> {
                binding.snsEmptySpray.hide()
                binding.snsEmptySearch.bringToFront()
                binding.snsEmptySearch.show()
            }

            SprayTab.FRIENDS -> {
                binding.snsEmptySpray.show()
                binding.snsEmptySpray.bringToFront()
                binding.snsEmptySearch.hide()
                binding.snsTitleEmptySpray.hide()

                if (!isLoggedIn) {
                    binding.snsImageEmptySpray.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_empty_login)
                    )
                    binding.snsBtnEmptySpray.text = getString(R.string.spr_login)
                    binding.snsTxtEmptySpray.text =
                            getString(R.string.spr_login_to_see_friends_spray)
                } else {
                    binding.snsImageEmptySpray.setImageDrawable(
                            ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_empty_friends
                            )
                    )
                    // Logged-in users see no action button on the friends empty screen.
                    binding.snsBtnEmptySpray.hide()
                    binding.snsTxtEmptySpray.text =
                            getString(R.string.spr_you_dont_have_friends_spray)
                }
            }
        }
    }

    private fun showEmptyState() {
        // Hides both empty views and shows the list.
        binding.snsEmptySpray.hide()
        binding.snsEmptySearch.hide()
        binding.rvSpray.show()
    }

    private fun showSprayOptions(spray: Spray) {
        // The spray is stored first so that onOptionSelected and onMenuVisibilityChanged can find
        // it. The owner (userId equal to UserSession.userId) gets edit, edit history when the
        // spray was edited, and delete in red. Other users get hide, edit history when edited, and
        // report.
        sprayViewModel.selectedSpray = spray

        val options = ArrayList<GenericOptionData>()

        if (spray.userId == UserSession.userId) {
            options.add(
                    GenericOptionData(
                            title = getString(R.string.spr_edit_post),
                            action = GenericOption.EDIT,
                            alpha = if (UploadService.taskList.isNotEmpty()) {
                                // Half alpha marks edit as unavailable while any upload task is
                                // queued, matching the toast in onOptionSelected.
                                0.5f
                            } else {
                                1.0f
                            }
                    )
            )

            if (spray.isEdit) {
                options.add(
                        GenericOptionData(
                                title = getString(R.string.spr_view_edit_history),
                                action = GenericOption.VIEW_EDIT_HISTORY
                        )
                )
            }

            options.add(
                    GenericOptionData(
                            title = getString(R.string.spr_delete),
                            action = GenericOption.DELETE,
                            titleColor = R.color.sporty_red
                    )
            )
        } else {
            options.add(
                    GenericOptionData(
                            title = getString(R.string.spr_hide),
                            action = GenericOption.HIDE
                    )
            )

            if (spray.isEdit) {
                options.add(
                        GenericOptionData(
                                title = getString(R.string.spr_view_edit_history),
                                action = GenericOption.VIEW_EDIT_HISTORY
                        )
                )
            }

            options.add(
                    GenericOptionData(
                            title = getString(R.string.spr_report),
                            action = GenericOption.REPORT
                    )
            )
        }

        // Shown in the child manager under the class's simple name, which is the tag
        // onMenuVisibilityChanged searches for.
        GenericOptionsBottomSheetDialogFragment.newInstance(options)
                .show(childFragmentManager, GenericOptionsBottomSheetDialogFragment::class.simpleName)
    }

    class ViewModelFactory(private val newsFragmentType: SprayTab) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a SprayFeedViewModel for the given tab whatever modelClass asks for, cast to
            // T without a check.
            return SprayFeedViewModel(newsFragmentType) as T
        }
    }

    companion object {
        /**
         * Stores the tab title under "fragmentName", which fragmentName and feedType read later.
         * The string must equal one of the three localized titles to select a tab other than
         * FRIENDS.
         */
        fun newInstance(fragmentName: String): SprayFeedFragment = SprayFeedFragment().apply {
            arguments = Bundle().apply {
                putString("fragmentName", fragmentName)
            }
        }
    }
}
