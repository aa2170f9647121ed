/*
 * Entry screen for finding users. It shows a search bar that opens the search activity, recently
 * viewed users from the local database, and recommended friends. onViewCreated binds views and
 * adapters before it observes two fragment-scoped view models. Each history change sets how many
 * recommendations to request and which sections show. A recommendation result toggles the
 * suggestion block. History deletes run on the io scheduler, with a loading dialog shown from
 * subscription until completion or error.
 */
package chat.friendsearch

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.RecommendResult
import app.chat.model.TargetUserRequest
import app.chat.viewmodel2.RecommendFriendViewModel
import app.chat.viewmodel2.SearchHistoryViewModel
import model.FriendStatus
import navigation.ChatNavigator
import app.network.api.ApiServices as ApiClient
import database.AppDatabase
import app.sheets.BaseFragment
import app.ui.ext.ViewUtils.hide
import app.ui.ext.ViewUtils.show
import com.dorrimex.android.chat.network.data.RecommendFriendData
import com.dorrimex.android.chat.storage.entity.UserSearchHistory
import com.dorrimex.android.chat.ui.friend.RecommendFriendAdapter
import com.dorrimex.android.chat.ui.search.SearchActivity
import com.dorrimex.android.chat.widget.ChatSearchBar
import com.dorrimex.chat.R
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Serves as the click listener for both adapters, so item clicks from either list call back into
 * this fragment.
 */
class SearchRemoteUserFragment :
    BaseFragment(R.layout.cht_fragment_search_remote_user_by_name_entrance),
    RecommendFriendAdapter.RecommendFriendClickListener, RecentlyViewedAdapter.RecentlyViewedListener {

    private lateinit var searchHistoryContainer: View
    private lateinit var recentlyViewedAdapter: RecentlyViewedAdapter
    private lateinit var recommendFriendAdapter: RecommendFriendAdapter
    private lateinit var suggestionContainerLayout: ConstraintLayout
    /**
     * When there is history, the divider copies the suggestion block's visibility. It is hidden
     * when history or suggestions are empty. Its state depends on which observer ran last.
     */
    private lateinit var viewDivider: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // Must follow bindViews, because the observer handlers use the lateinit views and adapters
        // set there.
        observeViewModels()
    }

    override fun onFriendClick(friend: RecommendFriendData) {
        ChatNavigator.openChatRoom(friend.userId)
    }

    /**
     * When add is true, a friend request is sent and the user is marked REQUESTING_FRIEND_BY_ME.
     * When it is false, the request is cancelled and the status becomes STRANGER.
     */
    override fun onFriendAction(friend: RecommendFriendData, add: Boolean) {
        if (add) {
            val api = ApiClient.getInstance()
                .friendService
                .requestFriend(TargetUserRequest(friend.userId))
            applyFriendRelation(api, friend.userId, FriendStatus.REQUESTING_FRIEND_BY_ME, null)
        } else {
            val api = ApiClient.getInstance()
                .friendService
                .cancelFriendRequest(TargetUserRequest(friend.userId))
            applyFriendRelation(api, friend.userId, FriendStatus.STRANGER, null)
        }
    }

    override fun onItemClick(item: UserSearchHistory) {
        ChatNavigator.openChatRoom(item.userId)
    }

    override fun onItemRemove(user: UserSearchHistory) {
        // The delete runs on the io scheduler, and callbacks return on the main thread so the
        // dialog can be touched.
        Completable.fromAction { deleteHistoryItem(user) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onComplete() {
                    loadingDialog.dismiss()
                }

                override fun onError(e: Throwable) {
                    loadingDialog.dismiss()
                }

                // onSubscribe runs on the calling thread as soon as subscribe is called, so the
                // dialog appears before the delete starts. Both completion and error dismiss it.
                override fun onSubscribe(d: Disposable) {
                    loadingDialog.show()
                }
            })
    }

    /**
     * Sets every lateinit field, so nothing that reads them may run before this.
     */
    private fun bindViews(view: View) {
        suggestionContainerLayout = view.findViewById(R.id.suggested_container)
        viewDivider = view.findViewById(R.id.view_divider)
        val searchBarContainer = view.findViewById<ChatSearchBar>(R.id.search_bar_container)
        searchBarContainer.setOnClickListener { this.onSearchBarClick(it) }
        searchHistoryContainer = view.findViewById(R.id.search_history_container)
        searchHistoryContainer.findViewById<View>(R.id.btn_clear_search_history)
            .setOnClickListener { v: View -> this.onClearHistoryClick(v) }
        recentlyViewedAdapter = RecentlyViewedAdapter(this)
        recommendFriendAdapter = RecommendFriendAdapter(this, R.layout.cht_list_item_recommend_friend)
        val recentlyViewedRecycler = view.findViewById<RecyclerView>(R.id.recently_viewed_recycler)
        recentlyViewedRecycler.adapter = recentlyViewedAdapter
        val recommendFriendRecycler = view.findViewById<RecyclerView>(R.id.recommend_friend_recycler)
        recommendFriendRecycler.adapter = recommendFriendAdapter
        val seeAll = view.findViewById<TextView>(R.id.see_all)
        seeAll.setOnClickListener { v: View -> this.onSeeAllClick(v) }
    }

    private fun observeViewModels() {
        // Both view models are scoped to this fragment. Observers use the view lifecycle, so they
        // stop when the view is destroyed and are not added twice when it is recreated.
        val searchHistoryViewModel = ViewModelProvider(this)
            .get(SearchHistoryViewModel::class.java)
        val recommendFriendViewModel = ViewModelProvider(this)
            .get(RecommendFriendViewModel::class.java)
        searchHistoryViewModel.searchHistory.observe(getViewLifecycleOwner()) { list: List<UserSearchHistory> ->
            onRecentlyViewedChanged(
                recommendFriendViewModel,
                list
            )
        }
        recommendFriendViewModel.recommendResult.observe(
            getViewLifecycleOwner()
        ) { result: RecommendResult -> onRecommendResult(result) }
    }

    /**
     * Each history emission starts a new recommendation load. Empty history asks for 10 friends
     * and non-empty history for 5, so the page fills out when there is no history.
     */
    private fun onRecentlyViewedChanged(
        recommendFriendViewModel: RecommendFriendViewModel, list: List<UserSearchHistory>
    ) {
        recentlyViewedAdapter!!.setItems(list)
        if (list.isEmpty()) {
            // loads recommend friends
            recommendFriendViewModel.loadRecommendFriends(10, requireContext())
            hide(viewDivider)
            hide(searchHistoryContainer)
        } else {
            // loads recommend friends
            recommendFriendViewModel.loadRecommendFriends(5, requireContext())
            viewDivider.visibility = suggestionContainerLayout.visibility
            show(searchHistoryContainer)
        }
    }
    /**
     * Only Success changes the UI. A null data list is submitted as empty and hides both the
     * suggestion block and the divider.
     */
    private fun onRecommendResult(result: RecommendResult) {
        if (result is RecommendResult.Success) {
            recommendFriendAdapter!!.submitList(result.data.orEmpty())
            if (result.data.isNullOrEmpty()) {
                hide(suggestionContainerLayout)
                hide(viewDivider)
            } else {
                show(suggestionContainerLayout)
            }
        }
    }

    /**
     * Called only inside Completable.fromAction on the io scheduler, so this database work stays
     * off the main thread.
     */
    private fun deleteHistoryItem(item: UserSearchHistory) {
        AppDatabase.getInstance(requireContext())
            .getDatabase()
            .userSearchHistoryDao
            .delete(item)
    }

    private fun clearSearchHistory() {
        AppDatabase.getInstance(requireContext())
            .getDatabase()
            .userSearchHistoryDao
            .deleteAll()
    }

    /**
     * Handles clicks on the Search Bar
     */
    private fun onSearchBarClick(v: View) {
        val context = v.context
        SearchActivity.startSearch(
            context, 1,
            null
        )
    }

    /**
     * Handles clicks on the Clear Search History button
     */
    private fun onClearHistoryClick(v: View) {
        // Same threading and dialog handling as onItemRemove, but removes every history row.
        Completable.fromAction {
            this@SearchRemoteUserFragment.clearSearchHistory()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onComplete() {
                    loadingDialog.dismiss()
                }

                override fun onError(e: Throwable) {
                    loadingDialog.dismiss()
                }

                override fun onSubscribe(d: Disposable) {
                    loadingDialog.show()
                }
            })
    }

    /**
     * Handles clicks on the See All button
     */
    private fun onSeeAllClick(v: View) {
        ChatNavigator.openFriendsList()
    }
}
