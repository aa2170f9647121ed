/*
 * Shows another user's profile: a header, their favorite teams, their spray posts and suggested
 * friends, with actions for friend requests, blocking and reporting. onViewCreated wires the
 * adapters and the spray and recommendation view models. onActivityCreated reads the target id
 * from the arguments, then starts observing the profile and loads the sprays, and onResume reloads
 * the profile every time. Profile results are stored in the profileInfo field, and
 * refreshProfileUi redraws the header, favorites and empty view from that field. The list is a
 * ConcatAdapter of the category adapter followed by the spray adapter, and the empty view is shown
 * only while both hold no items.
 */
package app.profile.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DialogUtils
import app.chat.model.RecommendResult
import app.chat.model.TargetUserRequest
import app.chat.viewmodel2.RecommendFriendViewModel
import app.feed.adapter.SprayAdapter
import app.network.api.ApiServices as SportyApi
import app.network.model.Result
import app.profile.ProfileCache
import app.search.viewmodel.SprayDataViewModel
import app.settings.UserProfileViewModel
import app.sheets.WebViewBottomSheetFragment
import app.spray.binding.FeedScreen
import app.spray.listener.SprayActionListener
import app.spray.listener.SprayClickListener
import app.spray.listener.SprayLongClickListener
import app.ui.ext.ViewUtils
import app.ui.ext.isContextAlive
import app.ui.ext.scrollToPositionWithOffset
import app.user.model.User
import app.spray2.SprayType
import common.ui.ToastHelper
import com.bumptech.glide.Glide
import com.dorrimex.android.chat.network.data.RecommendFriendData
import com.dorrimex.android.chat.ui.friend.RecommendFriendAdapter
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.common.ui.mediapreview.MediaPreviewActivity
import com.dorrimex.android.common.widget.MediaPickerHelper as MediaWidget
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.data.ProfileFavoriteInfo
import com.dorrimex.android.profile.data.ProfileInfo
import com.dorrimex.android.profile.ui.profile.widget.NoFoundOrBlockedProfileLayout
import com.dorrimex.android.profile.ui.profile.widget.ProfileInfoLayout
import com.dorrimex.android.spray.data.interact.Spray
import com.dorrimex.android.spray.ui.feed.activity.SprayDetailActivity
import decoration.LeadingItemsDecoration
import pagination.EndlessScrollListener
import navigation.ChatNavigator
import feed2.FavoriteFeedItem
import feed2.FeedSection
import spray.BaseSprayViewHolder
import java.io.Serializable
import profile.empty.EmptyType
import favorites.FavoriteType
import model.FriendStatus
import image.ImageSize
import analytics2.UserLoader
import profile.CategoryAdapter
import profile.binding.FragmentAbstractUserInfoBinding
import profile.nav.ProfileNavigator
import moremenu.ProfileMoreDialog
import sporttype.SportType
import spray.interact.SocialPanelActions
import spray.model.PostType
import session.UserSession
import event.EventBus
import event.TextEvent
import app.ui.ext.show

/**
 * Acts as its own listener for the header buttons, the more menu, the social panel, favorite
 * clicks and recommended-friend clicks, so each of those callbacks lands in this class.
 */
class OtherProfileFragment : AbstractUserInfoFragment(), ProfileInfoLayout.ButtonClickListener,
    ProfileMoreDialog.MoreMenuListener, SocialPanelActions.SocialPanelHost,
    CategoryAdapter.OnFavoriteClickListener, RecommendFriendAdapter.RecommendFriendClickListener {
    /**
     * Assigned only in setupViewModels, which runs only when the target id is non-empty. Every use
     * below is guarded by that id check or reached through a profile the view model has already
     * delivered.
     */
    private lateinit var viewModel: UserProfileViewModel
    /**
     * Comes from the "key_user_id" argument. An empty value makes the fragment go back instead of
     * loading anything.
     */
    private lateinit var targetUserId: String
    /**
     * When set, the back button opens the chat room with this id instead of doing a normal back.
     */
    private var fromUserId: String? = null

    /**
     * Created in onViewCreated, ahead of the scroll listener that reads it.
     */
    private lateinit var sprayDataOtherViewModel: SprayDataViewModel
    private lateinit var recommendFriendViewModel: RecommendFriendViewModel
    private lateinit var sprayFeedAdapter: SprayAdapter

    private var socialPanelActions: SocialPanelActions? = null

    /**
     * Last profile received. It is null before the first load and after the error code that marks
     * the user as missing, and refreshProfileUi treats null as "no such user".
     */
    private var profileInfo: ProfileInfo? = null
    /**
     * Rebuilt on each call to showProfileInfoLayout. onRecommendResult reaches the header that is
     * current at that moment through this field.
     */
    private var profileInfoLayout: ProfileInfoLayout? = null

    private lateinit var adapter: CategoryAdapter
    private lateinit var recommendAdapter: RecommendFriendAdapter


    /**
     * Kept as a field so the same observer instance is registered with the view lifecycle owner in
     * observeSprays.
     */
    private val sprayListObserver = Observer<List<Spray>> { sprays ->
        onSprayListUpdate(sprays)
    }

    private val emptyStateObserver = Observer<Boolean> { isEmpty ->
        showEmptyState(isEmpty)
    }

    /**
     * Asks for the next page of sprays while the user scrolls. The cast means userInfoList must
     * use a LinearLayoutManager, or constructing this listener throws.
     */
    inner class SprayScrollListener(layoutManager: RecyclerView.LayoutManager?) :
        EndlessScrollListener(layoutManager as LinearLayoutManager, 20) {

        /**
         * Both flags are read again on every call, so later changes to the view model are
         * picked up. The 20 passed above is the threshold handed to
         * EndlessScrollListener.
         */
        private val _isHeadReached: Boolean get() = !sprayDataOtherViewModel.isHeadReached
        private val _isTailReached: Boolean get() = this@OtherProfileFragment.isLoading()

        /**
         * More pages are requested only while the view model reports isHeadReached as false.
         */
        override fun canLoadMore(): Boolean = _isHeadReached

        /**
         * Defers to the fragment's own isLoading, so no new page is requested while that reports
         * true.
         */
        override fun isLoading(): Boolean = _isTailReached

        override fun onLoadMore() {
            sprayDataOtherViewModel.loadNextPage()
        }
    }

    override fun getTitleRes(): Int = -1

    override fun shouldShowTitle(): Boolean = false

    override fun shouldShowBackButton(): Boolean = true

    /**
     * Without a source user this falls back to the activity's normal back handling.
     */
    override fun onBackPressed() {
        if (fromUserId != null) {
            ChatNavigator.openChatRoom(fromUserId!!)
        } else {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Only the TEAM and LEAGUE favorite types navigate; any other type code is ignored. The team
     * route passes an empty string where the league route passes performId.
     */
    override fun onFavoriteClick(profileFavoriteInfo: ProfileFavoriteInfo) {
        if (profileFavoriteInfo.type == FavoriteType.TEAM.code) {
            ChatNavigator.openTeamDetail(
                profileFavoriteInfo.fixtureSportId, profileFavoriteInfo.radarId, "",
                profileFavoriteInfo.logoUri, profileFavoriteInfo.name
            )
        } else if (profileFavoriteInfo.type == FavoriteType.LEAGUE.code) {
            ChatNavigator.openLeagueDetail(
                profileFavoriteInfo.fixtureSportId, profileFavoriteInfo.radarId, profileFavoriteInfo.performId,
                profileFavoriteInfo.logoUri, profileFavoriteInfo.name
            )
        }
    }

    /**
     * The current profile's id is passed along with the friend's id when opening the friend's
     * profile.
     */
    override fun onFriendClick(friend: RecommendFriendData) {
        ChatNavigator.openProfileDetail(friend.userId, targetUserId)
    }

    /**
     * The added flag chooses the request and the relation handed to UserLoader. Adding sends
     * requestFriend with REQUESTING_FRIEND_BY_ME, and removing sends cancelFriendRequest with
     * STRANGER.
     */
    override fun onFriendAction(friend: RecommendFriendData, added: Boolean) {
        if (added) {
            UserLoader.startLoad(
                SportyApi.getInstance().getFriendService()
                    .requestFriend(TargetUserRequest(friend.userId)),
                friend.userId, FriendStatus.REQUESTING_FRIEND_BY_ME, null
            )
        } else {
            UserLoader.startLoad(
                SportyApi.getInstance().getFriendService()
                    .cancelFriendRequest(TargetUserRequest(friend.userId)),
                friend.userId, FriendStatus.STRANGER, null
            )
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. This runs
     * from onActivityCreated, after onViewCreated has created recommendFriendViewModel.
     */
    private fun setupViewModels() {
        viewModel = ViewModelProvider(this).get(UserProfileViewModel::class.java)
        viewModel.profileState.observe(viewLifecycleOwner) { this.onProfileResult(it) }
        viewModel.userState.observe(viewLifecycleOwner) { this.onProfileUpdateResult(it) }
        viewModel.friendsState.observe(viewLifecycleOwner) { this.onFriendsResult(it) }
        recommendFriendViewModel.recommendResult.observe(viewLifecycleOwner) { this.onRecommendResult(it) }
    }

    /**
     * Spray pages feed onSprayListUpdate. The adapter's own empty flag feeds showEmptyState.
     */
    private fun observeSprays() {
        sprayDataOtherViewModel.sprayList.observe(viewLifecycleOwner, sprayListObserver)
        sprayFeedAdapter.emptyState.observe(viewLifecycleOwner, emptyStateObserver)
    }

    private fun setupSeeAllButton() {
        seeAllBtn.setOnClickListener { this@OtherProfileFragment.onEmptyClick(it) }
    }

    /**
     * The SocialPanelActions instance is held in a field so onDestroyView can detach it from the
     * adapter and drop it.
     */
    private fun setupLoadMore() {
        socialPanelActions = SocialPanelActions(this)
        sprayFeedAdapter.setSocialListener(socialPanelActions)
    }

    /**
     * Builds the spray adapter with its click, long-click and action listeners. It then adds two
     * scroll listeners to the shared list, one for image pausing and one for paging.
     */
    private fun setupSprayFeed() {
        sprayFeedAdapter = SprayAdapter(FeedScreen.FEED).apply {
            setShareListener(object : SprayClickListener {
                override fun onSprayClick(item: Spray, view: View, contentType: Int, position: Int) {
                    // contentType picks the viewer. Sporty articles and videos open as simple
                    // posts, with a missing ref id or headline replaced by an empty string. Any
                    // type not listed here does nothing on click.
                    when (contentType) {
                        SprayType.SPORTY_ARTICLE.sprayType -> ChatNavigator.openSimplePost(
                            SimplePost(
                                item.resource.sportyRefId ?: "", PostType.ARTICLE.value,
                                item.resource.metaHeadline ?: "", position
                            )
                        )

                        SprayType.SPORTY_VIDEO.sprayType -> ChatNavigator.openSimplePost(
                            SimplePost(
                                item.resource.sportyRefId ?: "", PostType.VIDEO.value,
                                item.resource.metaHeadline ?: "", position
                            )
                        )

                        // Nothing happens when the uploaded video URL is null.
                        SprayType.VIDEO.sprayType -> item.resource.uploadedVideoUrl?.let { MediaPreviewActivity.start(
                            requireContext(),
                            arrayListOf(MultipleMediaData(url = it, fileType = MediaWidget.FileType.VIDEO))
                        ) }

                        // Swaps the DEFAULT size pattern in the URL for the HUGE one so the
                        // preview loads the larger image, and forwards the stored width and
                        // height.
                        SprayType.IMAGE.sprayType, SprayType.BET_CONVERTER.sprayType -> {
                            item.resource.uploadedImageUrl?.let { MediaPreviewActivity.start(
                                requireContext(), arrayListOf(MultipleMediaData(
                                    url = it.replace(ImageSize.DEFAULT.pattern, ImageSize.HUGE.pattern),
                                    imageWidth = item.resource.metaUploadedImageWidth,
                                    imageHeight = item.resource.metaUploadedImageHeight
                                ))
                            ) }
                        }

                        // A null media list opens the preview with an empty list. The clicked
                        // position is passed as the starting item.
                        SprayType.MULTIPLE.sprayType -> {
                            MediaPreviewActivity.start(
                                requireContext(),
                                item.resource.mediaList?.map { it.toMultipleMediaData() }?.toMutableList() ?: mutableListOf(),
                                position
                            )
                        }

                        SprayType.EXTERNAL_LINK.sprayType -> item.resource.externalUrl?.let {
                            WebViewBottomSheetFragment.newInstance(it).show(
                                childFragmentManager, WebViewBottomSheetFragment::class.simpleName
                            )
                        }
                    }
                }
            })
            setAdapterListener(object : SprayLongClickListener {
                override fun onSprayLongClick(item: Spray?, view: View?, sprayType: Int, position: Int) {
                    // A long press opens the spray's detail screen by id. A null item is ignored.
                    item?.let { SprayDetailActivity.launch(requireContext(), it.id) }
                }
            })
            setPresenter(object : SprayActionListener {
                // The SprayActionListener callbacks route info text to the event bus, a warning to
                // the spray's detail screen, and error text to a web view sheet.
                override fun onInfo(text: String) {
                    EventBus.post(TextEvent(text))
                }

                override fun onWarning(sprayId: String) {
                    SprayDetailActivity.launch(requireContext(), sprayId)
                }

                override fun onError(text: String) {
                    WebViewBottomSheetFragment.newInstance(text).show(
                        childFragmentManager, WebViewBottomSheetFragment::class.simpleName
                    )
                }
            })
        }
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list view's own
        // size.
        userInfoList.setHasFixedSize(true)
        // Image loading is paused while the list is dragged and resumed once it settles.
        userInfoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // isAdded is checked first because requireContext throws once the fragment is
                // detached.
                if (isAdded && isContextAlive(requireContext())) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(requireContext()).resumeRequests()
                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        Glide.with(requireContext()).pauseRequests()
                    }
                }
            }
        })
        // Added after the Glide listener, so both run on every scroll.
        userInfoList.addOnScrollListener(SprayScrollListener(userInfoList.layoutManager))
    }

    /**
     * The social panel host shows its UI through the child fragment manager and the current
     * activity, which may be null when detached.
     */
    override fun getHostFragmentManager(): FragmentManager = childFragmentManager

    override fun getHostActivity(): FragmentActivity? = activity

    /**
     * Scrolls to the first spray. Because the category items come first in the ConcatAdapter, the
     * first spray holder follows them: with two category rows at positions 0 and 1, the spray at 2
     * is found and scrolled to. Only positions below the current child count are checked, and a
     * position that is not laid out yields null and is skipped.
     */
    override fun onSprayNumClicked() {
        val childCount = userInfoList.childCount
        for (i in 0 until childCount) {
            val child = userInfoList.findViewHolderForAdapterPosition(i)
            if (child is BaseSprayViewHolder) {
                // The scroll runs 100 ms later on the list's message queue, not right away.
                userInfoList.postDelayed({ scrollToPosition(i) }, 100)
                break
            }
        }
    }

    /**
     * The result arrives in onFriendsResult, which opens the friends list.
     */
    override fun onFriendNumClicked() {
        viewModel.loadFriends(targetUserId)
    }

    /**
     * An inactive user counts as blocked here, so that profile also gets the not-found layout.
     */
    private fun isBlockedRelation(relation: Int): Boolean =
        relation == FriendStatus.BLOCKED_BY_ME.value ||
                relation == FriendStatus.BLOCKED_BY_ADMIN.value ||
                relation == FriendStatus.BLOCKED_BY_THE_OTHER.value ||
                relation == FriendStatus.INACTIVE_USER.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing argument becomes an empty string, which takes the go-back branch below.
        targetUserId = arguments?.getString("key_user_id", "") ?: ""
        fromUserId = arguments?.getString("key_from_user_id", null)
        if (TextUtils.isEmpty(targetUserId)) {
            activity?.onBackPressed()
        } else {
            setupViewModels()
            // Sprays load once per activity creation. The profile itself reloads in onResume.
            sprayDataOtherViewModel.loadSprays(targetUserId)
        }
    }

    /**
     * Detaches the list adapter and the social listener, and releases the spray adapter's
     * subscriptions, before the view goes away. The adapter and its listeners can then not keep
     * the old view alive.
     */
    override fun onDestroyView() {
        userInfoList.adapter = null
        sprayFeedAdapter.setSocialListener(null)
        socialPanelActions = null
        sprayFeedAdapter.releaseSubscriptions()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a return from another screen, such as after a friend action,
        // shows the current relation.
        loadProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These two view models must exist before setupSprayFeed, because SprayScrollListener
        // reads sprayDataOtherViewModel once the list scrolls.
        sprayDataOtherViewModel = ViewModelProvider(this).get(SprayDataViewModel::class.java)
        recommendFriendViewModel = ViewModelProvider(this).get(RecommendFriendViewModel::class.java)
        // setupSprayFeed must run before setupLoadMore and observeSprays, both of which use
        // sprayFeedAdapter.
        setupSeeAllButton()
        setupSprayFeed()
        setupLoadMore()
        observeSprays()
        // The category adapter is created after observeSprays but before any profile arrives, so
        // showEmptyState can read its itemCount.
        adapter = CategoryAdapter(this)
        recommendAdapter = RecommendFriendAdapter(this, R.layout.pf_list_item_recommend_friend)
        recommendFriendRecyclerView.adapter = recommendAdapter
        userInfoList.addItemDecoration(LeadingItemsDecoration(0f, 0f, 0f, 8f))
        // Category items come first and sprays after them; onSprayNumClicked relies on this order.
        userInfoList.adapter = ConcatAdapter(adapter, sprayFeedAdapter)
        (binding as FragmentAbstractUserInfoBinding).actionBar.visibility = View.GONE
    }

    /**
     * The empty-id guard also keeps viewModel from being touched when setupViewModels never ran.
     * The loading dialog is dismissed in onProfileResult.
     */
    private fun loadProfile() {
        if (!TextUtils.isEmpty(targetUserId)) {
            loadingDialog.show()
            viewModel.loadProfile(targetUserId)
        }
    }

    /**
     * Redraws from profileInfo alone. Blocked or inactive relations get the not-found layout.
     * Otherwise the header is shown, and favorites depend on privateAccount and on being friends.
     */
    private fun refreshProfileUi() {
        if (profileInfo == null) {
            showNoUserState()
            return
        }
        (binding as FragmentAbstractUserInfoBinding).actionBar.visibility = View.VISIBLE
        setting.visibility = View.VISIBLE
        if (isBlockedRelation(profileInfo!!.relation)) {
            showPrivateOrBlocked(profileInfo!!)
        } else {
            showProfileInfoLayout(profileInfo!!)
            if (profileInfo!!.privateAccount) {
                clearFavoriteList()
                setEmptyType(EmptyType.PRIVATE.code)
            } else {
                showFavorites(profileInfo!!)
                setEmptyType(EmptyType.NO_FOUND_MY_FAVORITE.code)
            }
            // Friendship overrides privacy. For a private friend the favorites cleared just above
            // are filled again and the empty type is reset, and only friends trigger loading 10
            // recommended friends.
            if (profileInfo!!.relation == FriendStatus.FRIEND.value) {
                showFavorites(profileInfo!!)
                setEmptyType(EmptyType.NO_FOUND_MY_FAVORITE.code)
                recommendFriendViewModel.loadRecommendFriends(10, requireContext())
            }
        }
    }

    /**
     * Hides the more-menu button, so no block or report actions are offered from this state.
     */
    private fun showPrivateOrBlocked(profileInfo: ProfileInfo) {
        setting.visibility = View.GONE
        showNoFoundLayout(profileInfo)
        clearFavoriteList()
        setEmptyType(EmptyType.NO_FOUND_USER_INFO.code)
    }

    /**
     * Emptying the category adapter first lets showEmptyState(true) show the empty view when there
     * are also no sprays.
     */
    private fun clearFavoriteList() {
        val sections = ArrayList<FeedSection>()
        adapter.setItems(sections)
        showEmptyState(true)
    }

    private fun setEmptyType(type: Int) {
        emptyProfile.setDataByType(type)
    }

    /**
     * Only favoriteTeams are turned into a section; favoriteSports is not read here. With no teams
     * the adapter keeps whatever items it already had, and only the empty-state check runs.
     */
    private fun showFavorites(profileInfo: ProfileInfo) {
        val sections = ArrayList<FeedSection>()
        val favorites = ArrayList<FavoriteFeedItem>()
        profileInfo.favoriteTeams?.forEach { favorites.add(FavoriteFeedItem(it)) }
        if (favorites.size > 0) {
            val section = FeedSection(getString(R.string.pf_favorite_teams), SportType.Team.value, favorites)
            sections.clear()
            sections.add(section)
            showEmptyState(false)
            adapter.setItems(sections)
        } else {
            showEmptyState(true)
        }
    }

    /**
     * Used when profileInfo is null. The not-found layout gets a null profile, and the more button
     * is hidden.
     */
    private fun showNoUserState() {
        (binding as FragmentAbstractUserInfoBinding).actionBar.visibility = View.VISIBLE
        setting.visibility = View.GONE
        showNoFoundLayout(null)
        clearFavoriteList()
        setEmptyType(EmptyType.NO_FOUND_USER_INFO.code)
        showEmptyState(true)
    }

    /**
     * A new header view replaces whatever userInfoLayout held. It is stored in profileInfoLayout
     * for onRecommendResult.
     */
    private fun showProfileInfoLayout(profileInfo: ProfileInfo) {
        profileInfoLayout = context?.let { ProfileInfoLayout(it).apply {
            setProfileInfo(profileInfo)
            buttonClickListener = this@OtherProfileFragment
        } }
        var favoriteSportCount = 0
        var favoriteTeamCount = 0
        if (profileInfo.favoriteSports != null) {
            favoriteSportCount = profileInfo.favoriteSports!!.size
        }
        if (profileInfo.favoriteTeams != null) {
            favoriteTeamCount = profileInfo.favoriteTeams!!.size
        }
        userInfoLayout.removeAllViews()
        userInfoLayout.addView(profileInfoLayout)
    }

    /**
     * The options offered depend on the current relation. The listener is set right after show on
     * the activity's fragment manager, and nothing happens without a loaded profile.
     */
    private fun showMoreDialog() {
        if (profileInfo != null) {
            val dialog = ProfileMoreDialog.newInstance(profileInfo!!.relation)
            val fragmentManager = activity?.supportFragmentManager
            if (fragmentManager != null) {
                dialog.show(fragmentManager, "ProfileMoreDialog")
                dialog.setListener(this)
            }
        }
    }

    /**
     * If the fragment has no context, nothing is built and userInfoLayout keeps its current
     * content.
     */
    private fun showNoFoundLayout(profileInfo: ProfileInfo?) {
        val layout = context?.let {
            NoFoundOrBlockedProfileLayout(it).apply {
                setProfileInfo(profileInfo)
            }
        }
        if (layout != null) {
            userInfoLayout.removeAllViews()
            userInfoLayout.addView(layout)
        }
    }

    override fun getSettingIconRes(): Int = R.drawable.pf_ic_profile_more

    override fun onSettingClick() {
        showMoreDialog()
    }

    /**
     * Logged-out users go to login first. The relation picks the action: strangers and friends of
     * friends get a friend request, friends open the user profile, a request sent by me is
     * cancelled, and a request sent by the other user is accepted. Results come back through
     * onProfileUpdateResult.
     */
    override fun onLeftButtonClicked(profileInfo: ProfileInfo?) {
        if (!UserSession.isLoggedIn()) {
            ChatNavigator.openLoginScreen()
            return
        }
        if (profileInfo?.relation == FriendStatus.STRANGER.value || profileInfo?.relation == FriendStatus.FRIEND_OF_FRIEND.value) {
            loadingDialog.show()
            viewModel.sendFriendRequest(targetUserId)
        } else if (profileInfo?.relation == FriendStatus.FRIEND.value) {
            ProfileNavigator.openUserProfile(targetUserId)
        } else if (profileInfo?.relation == FriendStatus.REQUESTING_FRIEND_BY_ME.value) {
            loadingDialog.show()
            viewModel.cancelFriendRequest(targetUserId)
        } else if (profileInfo?.relation == FriendStatus.REQUESTING_FRIEND_BY_THE_OTHER.value) {
            loadingDialog.show()
            viewModel.acceptFriendRequest(targetUserId)
        }
    }

    override fun onRefreshData() {
        loadProfile()
    }

    /**
     * For a pending request from the other user this rejects it. For a friend it toggles the
     * suggested-friends panel, opening it only when the panel is hidden and the recommend adapter
     * has items; otherwise the panel is hidden. Every other case opens the user profile.
     */
    override fun onRightButtonClicked(profileInfo: ProfileInfo?) {
        if (!UserSession.isLoggedIn()) {
            ChatNavigator.openLoginScreen()
            return
        }
        if (profileInfo != null && profileInfo.relation == FriendStatus.REQUESTING_FRIEND_BY_THE_OTHER.value) {
            loadingDialog.show()
            viewModel.rejectFriendRequest(targetUserId)
        } else if (profileInfo != null && profileInfo.relation == FriendStatus.FRIEND.value) {
            if (suggestedContainer.visibility != View.VISIBLE && recommendAdapter.itemCount != 0) {
                ViewUtils.show(suggestedContainer)
            } else {
                ViewUtils.hide(suggestedContainer)
            }
        } else {
            ProfileNavigator.openUserProfile(targetUserId)
        }
    }

    /**
     * Item strings are compared exactly with "Block", "Unfriend" and "Report". All three branches
     * need profileInfo and its username to be non-null, otherwise the !! throws.
     */
    override fun onMoreMenuItemSelected(item: String?) {
        if (!UserSession.isLoggedIn()) {
            ChatNavigator.openLoginScreen()
            return
        }
        if (item == "Block") {
            DialogUtils.showBlockDialog(requireActivity(),
                profileInfo?.username!!, object : DialogUtils.ConfirmAction {
                override fun onConfirm() {
                    loadingDialog.show()
                    viewModel.blockUser(targetUserId)
                }
            })

        } else if (item == "Unfriend") {
            DialogUtils.showUnfriendDialog(requireActivity(),
                profileInfo?.username!!, object : DialogUtils.ConfirmAction {
                override fun onConfirm() {
                    loadingDialog.show()
                    viewModel.removeFriend(targetUserId)
                }
            })
        } else if (item == "Report") {
            ChatNavigator.openReport(targetUserId, profileInfo?.username!!)
        }
    }

    private fun scrollToPosition(position: Int) {
        userInfoList.scrollToPositionWithOffset(position)
    }


    override fun onProfileIconClicked() {
        if (!TextUtils.isEmpty(targetUserId)) {
            ProfileNavigator.openProfileIcon(requireContext(), targetUserId)
        }
    }

    /**
     * Each emitted list is appended to the adapter rather than replacing it, so pages pile up. An
     * empty page leaves the empty view as it is.
     */
    private fun onSprayListUpdate(sprays: List<Spray>) {
        sprayFeedAdapter.appendSprays(sprays)
        if (sprays.isNotEmpty()) {
            showEmptyState(false)
        }
    }

    /**
     * Showing is conditional: with 0 category items and 0 sprays the empty view appears, but a
     * single item in either adapter keeps it hidden. Hiding is unconditional.
     */
    private fun showEmptyState(visible: Boolean) {
        if (visible) {
            if (adapter.itemCount + sprayFeedAdapter.itemCount == 0) {
                ViewUtils.show(emptyProfile)
            }
        } else {
            ViewUtils.hide(emptyProfile)
        }
    }

    /**
     * Opens the recommend-friend screen from the see-all button.
     */
    private fun onEmptyClick(view: View) {
        ChatNavigator.openRecommendFriend()
    }

    /**
     * Failures always redraw. Error code 19001 clears profileInfo, so the no-user state appears;
     * other errors show a toast and redraw from the last profile. A success redraws and updates
     * the cache only when the data differs from the stored profile, which avoids redundant redraws
     * on each resume.
     */
    private fun onProfileResult(result: Result<ProfileInfo>?) {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        if (result is Result.Failure<*>) {
            if (result.error.errorCode == 19001) {
                profileInfo = null
            } else {
                ToastHelper.showMessage(result.error.message)
            }
            refreshProfileUi()
        } else if (result is Result.Success<*>) {
            if (profileInfo == null || profileInfo != result.data) {
                profileInfo = result.data as ProfileInfo?
                ProfileCache.getInstance().putProfile(targetUserId, profileInfo)
                refreshProfileUi()
            }
        }
    }

    /**
     * A successful relation change copies the returned user's relation into the stored profile,
     * caches it and redraws. The rest of the profile is not reloaded here.
     */
    private fun onProfileUpdateResult(result: Result<User>?) {
        loadingDialog.dismiss()
        if (result is Result.Failure<*>) {
            ToastHelper.showMessage(result.error.message)
        } else if (result is Result.Success<*>) {
            if (profileInfo != null) {
                profileInfo!!.relation = (result.data as User).relation
                ProfileCache.getInstance().putProfile(targetUserId, profileInfo)
                refreshProfileUi()
            }
        }
    }

    /**
     * The success data is cast to a list and passed to the friends screen. If the cast fails, the
     * exception is caught and nothing opens.
     */
    private fun onFriendsResult(result: Result<*>?) {
        loadingDialog.dismiss()
        if (result is Result.Failure<*>) {
            ToastHelper.showMessage(result.error.message)
        } else if (result is Result.Success<*>) {
            try {
                val friendsObject = result.data
                @Suppress("UNCHECKED_CAST")
                val friends = friendsObject as ArrayList<Serializable>
                ChatNavigator.openFriendsList(friends)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * The right header text and the suggested container are shown only for a non-empty result. A
     * failure or an empty list hides both.
     */
    private fun onRecommendResult(result: RecommendResult?) {
        if (result is RecommendResult.Failure) {
            profileInfoLayout?.setRightTextVisible(false)
            ViewUtils.hide(suggestedContainer)
        } else if (result is RecommendResult.Success) {
            if (result.data == null || result.data.isEmpty()) {
                profileInfoLayout?.setRightTextVisible(false)
                ViewUtils.hide(suggestedContainer)
            } else {
                profileInfoLayout?.setRightTextVisible(true)
                ViewUtils.show(suggestedContainer)
            }
            // On success the adapter always receives a list, empty when the data is null, so any
            // previous suggestions are replaced.
            recommendAdapter.submitList(result.data.orEmpty())
        }
    }
}
