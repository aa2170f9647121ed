/*
 * Shows a bottom sheet with the user's friends in a paged, pull-to-refresh list, lets the user
 * pick several, and sends the given post to them as a message. Arguments carry the post into
 * onCreate. onViewCreated wires the buttons, the empty view and the list, and onActivityCreated
 * then attaches the view model and starts the first load, so the views exist before any data or
 * state arrives. The selection lives in selectedFriends, which the list callback and the share
 * button both read. Close, cancel and a successful share each post a ShareEvent through the
 * EventBus.
 */
package app.spray.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.MessageBroadcaster
import app.friends2.FriendListAdapter
import app.sheets.BaseBottomSheetDialogFragment
import app.spray.FriendsViewModel
import app.network.model.UiState
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.common.widget.CommonEmptyLayoutTop
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Friend
import com.dorrimex.android.spray.data.interact.PostUsage
import spray.binding.BottomSheetFriendListBinding as SprBottomSheetFriendListBinding
import common.ui.EmptyLayoutBinder
import common.ui.ToastHelper
import decoration.SpaceItemDecoration
import event.EventBus
import event.ShareEvent
import spray.interact.InteractTracker
import spray.interact.TrackType as InteractType
import spray.interact.SocialPanelActions
import androidx.paging.PagedList
import app.ui.ext.hide
import app.ui.ext.show

class ShareFriendListFragment : BaseBottomSheetDialogFragment<SprBottomSheetFriendListBinding>(ShareFriendListBindingFactory),
    View.OnClickListener {
    private lateinit var postData: SimplePost
    private var postPosition = -1

    companion object {
        /**
         * Packs the post and its position into the arguments under the keys that onCreate reads
         * back.
         */
        fun newInstance(_simplePost: SimplePost, _position: Int): ShareFriendListFragment {
            val fragment = ShareFriendListFragment()
            val args = Bundle()
            args.putParcelable("key_posit_item", _simplePost)
            args.putInt("key_post_item_position", _position)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var pagedFeedAdapter: FriendListAdapter
    private lateinit var swipeToRefresh: SwipeRefreshLayout
    private lateinit var btnShare: TextView
    private lateinit var emptyView: CommonEmptyLayoutTop

    /**
     * Keyed by user id, the ids the share message is sent to.
     */
    private val selectedFriends = HashMap<String, Friend>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The post is assigned only when it is present, and a missing position reads as -1.
        arguments?.let {
            it.getParcelable<SimplePost>("key_posit_item")
                ?.let { data -> postData = data }
            postPosition = it.getInt("key_post_item_position", -1)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so the adapter, empty view and swipe layout that the
        // observers touch already exist. The loading dialog stays up until a list or a state
        // closes it.
        setupViewModel()
        loadingDialog.show()
        pagingViewModel.refresh()
    }

    /**
     * Only a back press or an outside tap reaches this; explicit dismiss() calls do not.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        postShareRequest()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_close -> {
                // dismiss() does not pass through onCancel, so the event is posted here first.
                postShareRequest()
                dismiss()
            }
            R.id.btn_share -> {
                // Collects the selected user ids off the main thread, then sends the message,
                // tracks the share and closes on the main thread. A failure only shows a toast and
                // leaves the sheet open with the selection intact.
                io.reactivex.Observable.fromIterable(selectedFriends.entries)
                    .map { it.key }
                    .toList()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : io.reactivex.observers.DisposableSingleObserver<List<String>>() {
                        override fun onError(e: Throwable) {
                            ToastHelper.showToast(getString(R.string.scw_network_failed))
                        }

                        override fun onSuccess(users: List<String>) {
                            MessageBroadcaster.sendMessageToUsers(
                                users,
                                SocialPanelActions.buildShareText(postData)
                            )
                            InteractTracker.track(InteractType.Share, PostUsage(postData.id, postData.source))
                            ToastHelper.showToast(getString(R.string.spr_shared_successfully))
                            postShareRequest()
                            dismiss()
                        }
                    })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnShare = view.findViewById(R.id.btn_share)
        btnShare.setOnClickListener(this)
        // With no argument the count is 0, so the button starts disabled.
        updateShareButton()
        emptyView = view.findViewById(R.id.view_result_none)
        EmptyLayoutBinder.apply(
            emptyView,
            EmptyLayoutBinder.Payload(
                R.drawable.scw_img_phone_number_search_result,
                R.string.spr_no_friends_to_share
            ),
            null
        )
        // Stays hidden until the view model reports an Idle state.
        emptyView.visibility = View.GONE
        view.findViewById<View>(R.id.btn_close).setOnClickListener(this)
        setupSwipeRefresh(view)
        setupFriendList(view)
    }


    private fun setupFriendList(rootView: View) {
        pagedFeedAdapter = FriendListAdapter(requireContext()).apply {
            listener = (object : SelectionCallback<Friend> {
                // Membership is checked by user id, so a friend counts as selected even when a
                // reload supplies a different Friend object for them.
                override fun isSelected(item: Friend): Boolean {
                    return selectedFriends.containsKey(item.user.userId)
                }

                // Toggles the friend in or out of the selection by user id, marks the clicked view
                // to match and refreshes the button. For example, tapping A, B and then A again
                // leaves only B, and the label shows 1.
                override fun onItemClick(item: Friend, view: View) {
                    if (selectedFriends.containsKey(item.user.userId)) {
                        selectedFriends.remove(item.user.userId)
                    } else {
                        selectedFriends[item.user.userId] = item
                    }
                    view.isSelected = selectedFriends.containsKey(item.user.userId)
                    updateShareButton(selectedFriends.size)
                }
            })
        }
        recyclerView = rootView.findViewById<RecyclerView>(R.id.rv_friend_list).apply {
            adapter = pagedFeedAdapter
            addItemDecoration(SpaceItemDecoration(20f, 0f))
        }
    }

    private fun setupSwipeRefresh(rootView: View) {
        swipeToRefresh = rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).apply {
            setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_dark
            )
            // Pulling invalidates the data source; the spinner is cleared only when the next list
            // arrives in handlePostsLoaded.
            setOnRefreshListener {
                onRefresh()
            }
        }
    }

    private lateinit var pagingViewModel: FriendsViewModel
    private fun setupViewModel() {
        pagingViewModel = ViewModelProvider(this).get(FriendsViewModel::class.java)
        // Both observers are bound to the view's lifecycle, so they stop delivering once the
        // sheet's view is destroyed.
        pagingViewModel.dataList.observe(viewLifecycleOwner) {
            handlePostsLoaded(it)
        }
        pagingViewModel.networkState.observe(viewLifecycleOwner) {
            handleUiState(it)
        }
    }

    private fun onRefresh() {
        pagingViewModel.invalidateDataSource()
    }

    private fun handlePostsLoaded(pagedList: PagedList<Friend>) {
        loadingDialog.dismiss()
        // The spinner is stopped after the list is submitted, which covers both the first load and
        // a pull to refresh.
        pagedFeedAdapter.submitList(pagedList)
        swipeToRefresh.isRefreshing = false
    }

    /**
     * Only Idle shows the empty view; Loaded and any unlisted state hide it, while Loading and
     * Error leave it as it was.
     */
    private fun handleUiState(uiState: UiState) {
        when (uiState) {
            is UiState.Idle -> {
                emptyView.visibility = View.VISIBLE
                loadingDialog.dismiss()
            }
            is UiState.Loading -> {
                loadingDialog.show()
            }
            is UiState.Loaded -> {
                loadingDialog.dismiss()
                emptyView.visibility = View.GONE
            }
            is UiState.Error -> {
                loadingDialog.dismiss()
                // An error keeps the current list and empty view; it only closes the dialog and
                // shows the message.
                ToastHelper.showMessage(uiState.msg)
            }
            else -> {
                loadingDialog.dismiss()
                emptyView.visibility = View.GONE
            }
        }
    }

    private fun postShareRequest() {
        EventBus.post(ShareEvent(100))
    }

    /**
     * The button is enabled only when at least one friend is selected. For example, a count of 3
     * shows the numbered label with "3", while 0 falls back to the plain label.
     */
    private fun updateShareButton(shareCount: Int = 0) {
        btnShare.isEnabled = shareCount != 0
        if (shareCount == 0) {
            btnShare.setText(R.string.spr_share)
        } else {
            btnShare.text = getString(R.string.spr_share_with_number, shareCount.toString())
        }
    }

    /**
     * Passed to the base class so that it can inflate this sheet's binding.
     */
    private object ShareFriendListBindingFactory :
        (LayoutInflater, ViewGroup?, Boolean) -> SprBottomSheetFriendListBinding {
        override fun invoke(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            attache: Boolean
        ): SprBottomSheetFriendListBinding {
            return SprBottomSheetFriendListBinding.inflate(layoutInflater, viewGroup, attache)
        }
    }
}
