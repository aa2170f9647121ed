/*
 * Shows a full screen of recommended friends, where each row lets the user open a chat or send or
 * withdraw a friend request. RecommendFriendAdapter draws the rows and reports taps back through
 * the listener this activity implements. RecommendFriendViewModel loads the list and publishes a
 * RecommendResult, which initViewModel turns into either a toast or new adapter contents.
 */
package com.dorrimex.android.chat.ui.friend

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.network.api.ApiServices as SportyApi
import com.dorrimex.android.chat.network.data.RecommendFriendData
import com.dorrimex.android.chat.ui.ChatBaseActivity
import com.dorrimex.chat.R
import app.chat.model.RecommendResult
import app.chat.model.TargetUserRequest
import navigation.ChatNavigator
import model.FriendStatus
import common.ui.ToastHelper
import app.chat.viewmodel2.RecommendFriendViewModel as ChatViewModel

class RecommendFriendActivity : ChatBaseActivity(), RecommendFriendAdapter.RecommendFriendClickListener {

    lateinit var viewModel: ChatViewModel
    lateinit var adapter: RecommendFriendAdapter
    lateinit var recycler: RecyclerView

    override fun onFriendClick(friend: RecommendFriendData) {
        ChatNavigator.openChatRoom(friend.userId)
    }

    /**
     * addFriend true sends a friend request paired with REQUESTING_FRIEND_BY_ME, and false
     * withdraws it paired with STRANGER. Both go through the inherited loadChat with no callback.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cht_activity_recommend_friend)
        initRecycler()
        // The view model must exist before loadRecommendFriends is called, and the adapter must exist before
        // results arrive, hence this order.
        initViewModel()
        // 28 is passed as-is to loadRecommendFriends, next to this activity; the other screen passes 10 for
        // its shorter suggestion list.
        viewModel.loadRecommendFriends(28, this)
    }


    /**
     * The adapter takes this activity as its click listener and the row layout it inflates for
     * every item; the back button just closes the screen.
     */
    fun initRecycler() {
        recycler = findViewById(R.id.recommend_friend_recycler)
        adapter = RecommendFriendAdapter(
            this,
            R.layout.cht_list_item_recommend_friend)
        recycler.setAdapter(adapter)
        findViewById<ImageView>(R.id.button_back).setOnClickListener {
            finish()
        }
    }

    fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ChatViewModel::class.java)
        viewModel.recommendResult.observe(this) { x ->
            if (x is RecommendResult.Failure) {
                ToastHelper.showMessage(x.error.message)
            } else if (x is RecommendResult.Success) {
                // A null data list is shown as an empty list rather than skipped, so old rows are
                // cleared.
                adapter.submitList(x.data.orEmpty())
            }
        }
    }
}
