/*
 * Shows the user's pending friend requests and a short list of suggested friends. Requests come
 * from RequestingFriendsViewModel, and on an io thread each emission is joined with the locally
 * stored chat room and its latest message for each user before it is shown in RequestAdapter.
 * Buttons on a request row cancel, confirm or reject it through the friend service via the
 * inherited loadChat; confirm and reject also show a snackbar for the user. The suggestion section
 * uses the same RecommendFriendViewModel as the full recommendation screen and hides itself when
 * no suggestions come back.
 */
package com.dorrimex.android.chat.ui.friend

import app.user.model.User
import adapters.RequestAdapter
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.api.ApiServices as SportyApi
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dorrimex.android.chat.network.data.RecommendFriendData
import com.dorrimex.android.chat.ui.ChatBaseActivity
import com.dorrimex.android.chat.widget.ChatActionBarRed
import com.dorrimex.chat.R
import database.AppDatabase
import chat.databinding.ChatActivityRequestingFriendsBinding
import analytics2.EmptyLayoutBinder
import friends.viewmodels.RequestingFriendsViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.contact.model.UserItem
import app.chat.model.RecommendResult
import app.chat.model.TargetUserRequest
import navigation.ChatNavigator
import model.FriendStatus
import app.ui.ext.ViewUtils
import app.chat.viewmodel2.RecommendFriendViewModel as ChatViewModel

class RequestingFriendsActivity : ChatBaseActivity(), RecommendFriendAdapter.RecommendFriendClickListener {

    /**
     * Inflated on first use, which is setContentView in onCreate; all later findViewById lookups
     * resolve inside this root.
     */
    private val binding by lazy { ChatActivityRequestingFriendsBinding.inflate(layoutInflater) }
    lateinit var requestAdapter: RequestAdapter
    lateinit var requestRecyclerView: RecyclerView
    lateinit var recommendAdapter: RecommendFriendAdapter
    lateinit var divider: View
    lateinit var suggestedLayoutContainer: ConstraintLayout

    override fun onFriendClick(friend: RecommendFriendData) {
        ChatNavigator.openChatRoom(friend.userId)
    }

    /**
     * Same handling as the full recommendation screen: sending pairs with REQUESTING_FRIEND_BY_ME,
     * withdrawing pairs with STRANGER, and neither passes a callback.
     */
    override fun onFriendAction(friend: RecommendFriendData, addFriend: Boolean) {
        if (addFriend) {
            loadChat(
                SportyApi.getInstance().friendService
                    .requestFriend(TargetUserRequest(friend.userId)),
                friend.userId, FriendStatus.REQUESTING_FRIEND_BY_ME, null
            )
        } else {
            loadChat(
                SportyApi.getInstance().friendService
                    .cancelFriendRequest(TargetUserRequest(friend.userId)),
                friend.userId, FriendStatus.STRANGER, null
            )
        }
    }

    /**
     * initViews runs first because the observers registered in initObservers write into the
     * adapters and the container that initViews assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        initObservers()
    }

    fun initViews() {
        val bar: ChatActionBarRed = findViewById(R.id.action_bar)
        bar.title.setText(R.string.cht_friend_requests)
        bar.icon.setOnClickListener {
            finish()
        }
        // The more button opens the full recommendation screen, which loads a longer list.
        binding.suggestedContainer
            .moreButton
            .setOnClickListener {
                ChatNavigator.openRecommendFriend()
            }
        suggestedLayoutContainer = findViewById(R.id.suggested_container)
        divider = findViewById(R.id.view_divider)
        recommendAdapter = RecommendFriendAdapter(
            this,
            R.layout.cht_list_item_recommend_friend)
        findViewById<RecyclerView>(R.id.recommend_friend_recycler).adapter = recommendAdapter

        requestAdapter = RequestAdapter()
        val emptyLayout = EmptyLayoutBinder.bindCenterLayout(
            null,
            EmptyLayoutBinder.CenterEmptyType.FRIEND_REQUESTS,
            null
        )
        requestAdapter.setEmptyView(emptyLayout)
        requestAdapter.isUseEmpty = true
        // Only taps on these three child views reach the child click listener below; a tap
        // elsewhere on the row goes to the item click listener.
        requestAdapter.addChildClickViewIds(
            R.id.btn_cancel,
            R.id.btn_confirm,
            R.id.btn_delete
        )
        // A position with no item ends the handler without a request. Otherwise each button maps
        // to a call and a status: cancel gives STRANGER with no callback, confirm gives FRIEND and
        // shows the accept snackbar, and delete rejects the request, gives STRANGER and shows the
        // delete snackbar.
        requestAdapter.setOnItemChildClickListener { adapter, view, position ->
            val userItem: UserItem = adapter.getItem(position) as UserItem? ?: return@setOnItemChildClickListener
            val request = TargetUserRequest(userItem.user.userId)
            val service = SportyApi.getInstance().friendService
            if (R.id.btn_cancel == view.id) {
                loadChat(
                    service.cancelFriendRequest(request),
                    userItem.user.userId,
                    FriendStatus.STRANGER,
                    null
                )
            } else if (R.id.btn_confirm == view.id) {
                loadChat(
                    service.acceptFriend(request),
                    userItem.user.userId, FriendStatus.FRIEND
                ) { user: User? ->
                    showAcceptSnackbar(user)
                }
            } else if (R.id.btn_delete == view.id) {
                loadChat(
                    service.rejectFriendRequest(request),
                    userItem.user.userId, FriendStatus.STRANGER
                ) { user: User? -> showDeleteSnackbar(user) }
            }
        }
        requestAdapter.setOnItemClickListener { adapter, view, position ->
            val userItem: UserItem =
                adapter.getItem(position) as UserItem? ?: return@setOnItemClickListener
            ChatNavigator.openChatRoom(userItem.user.userId)
        }
        requestRecyclerView = findViewById(R.id.recycler_view)
        requestRecyclerView.setLayoutManager(LinearLayoutManager(this))
        requestRecyclerView.setAdapter(requestAdapter)
    }

    fun initObservers() {
        // Both providers are scoped to this activity's view model store, so each view model lives
        // as long as this screen's store does.
        val requestingFriendsViewModel:RequestingFriendsViewModel =
            ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory
            ).get(RequestingFriendsViewModel::class.java)
        val chatViewModel = ViewModelProvider(this).get(ChatViewModel::class.java)

        // The database join runs again on every emission, and its result replaces the whole
        // adapter list.
        requestingFriendsViewModel.requests.observe(this) { users ->
            // Attach the local chat room and its stored data to every request
            Maybe.fromCallable {
                val database = AppDatabase.getInstance(this).getDatabase()
                val chatRoomDao = database.chatRoomDao
                val roomDataDao = database.chatRoomContentDao
                val userItems = ArrayList<UserItem>()
                for (base in users) {
                    val requestItem = UserItem()
                    requestItem.user = base.user
                    val chatRoom = chatRoomDao.getRoom(requestItem.user.userId)
                    requestItem.detail = chatRoom
                    // The latest message is looked up only when a room exists, so a request from
                    // someone with no stored room keeps a null room and a null status.
                    requestItem.status = if (chatRoom == null) null else roomDataDao.getLatestMessage(chatRoom.chatRoomId)
                    userItems.add(requestItem)
                }
                userItems
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MaybeObserver<List<UserItem>> {
                    override fun onSubscribe(d: Disposable) {}
                    // A failed lookup clears the list instead of leaving earlier rows on screen.
                    override fun onError(e: Throwable) {
                        requestAdapter.setList(ArrayList())
                    }

                    override fun onSuccess(userItems: List<UserItem>) {
                        requestAdapter.setList(userItems)
                    }

                    override fun onComplete() {
                        requestAdapter.setList(ArrayList())
                    }
                })
        }
        // Only Success is handled here; a failure leaves the suggestion section as it was.
        chatViewModel.recommendResult.observe(this) { y ->
            if (y is RecommendResult.Success) {
                recommendAdapter.submitList(y.data.orEmpty())
                // Null and empty both hide the section: no suggestions hides it, while a list of
                // three shows it with three rows.
                if (y.data.isNullOrEmpty()) {
                    ViewUtils.hide(suggestedLayoutContainer)
                } else {
                    ViewUtils.show(suggestedLayoutContainer)
                }
            }
        }
        // Asks for 10 suggestions; the result reaches the section through the observer registered
        // above.
        chatViewModel.loadRecommendFriends(10, this)

    }

    /**
     * Nothing is shown for a null user; the action button opens a chat with the newly accepted
     * friend.
     */
    private fun showAcceptSnackbar(user: User?) {
        if (user == null) return
        Snackbar.make(
            requestRecyclerView,
            getString(R.string.cht_accept_friend_request, user.nickname),
            BaseTransientBottomBar.LENGTH_SHORT
        ).setAction(R.string.cht_chat) { ChatNavigator.openChatRoom(user.userId) }
            .setActionTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.sporty_green_tiffany
                )
            )
            .show()
    }

    /**
     * Like the accept snackbar, it is skipped for a null user, but it offers no action.
     */
    private fun showDeleteSnackbar(user: User?) {
        if (user == null) return
        Snackbar.make(
            requestRecyclerView,
            getString(R.string.cht_delete_friend_request, user.nickname),
            BaseTransientBottomBar.LENGTH_SHORT
        ).show()
    }
}
