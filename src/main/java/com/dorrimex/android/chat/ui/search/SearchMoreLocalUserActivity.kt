/*
 * Lists the friends that FriendListViewModel returns for a keyword taken from Intent.EXTRA_TEXT.
 * The activity wires the adapter's clicks to ChatNavigator, observes the view model's contacts and
 * feeds each list to the adapter. It then asks the view model to load, so results reach the list
 * through the observer.
 */
package com.dorrimex.android.chat.ui.search

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.chat.viewmodel2.FriendListViewModel
import app.user.model.User
import chat.friendsearch.FriendSearchResultAdapter
import com.dorrimex.android.chat.ui.ChatBaseActivity
import com.dorrimex.android.chat.widget.ChatActionBarRed
import com.dorrimex.chat.R
import navigation.ChatNavigator

/** Every friend whose name holds the keyword (Intent.EXTRA_TEXT), past the search's preview; a tap opens the chat. */
class SearchMoreLocalUserActivity : ChatBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cht_activity_search_more_local_user)
        val actionBar = findViewById<ChatActionBarRed>(R.id.action_bar)
        actionBar.title.setText(R.string.cht_friends)
        actionBar.icon.setOnClickListener { finish() }
        val adapter = FriendSearchResultAdapter()
        // The clicked row is looked up by position in the adapter's current list, and its user id
        // opens that user's chat.
        adapter.setOnItemClickListener { _, _, position -> ChatNavigator.openChatRoom(adapter.getItem(position).userId) }
        findViewById<RecyclerView>(R.id.result_list).adapter = adapter
        val viewModel = ViewModelProvider(this)[FriendListViewModel::class.java]
        // The observer is tied to this activity's lifecycle, and every new contacts value replaces
        // the adapter's whole list.
        viewModel.contacts.observe(this) { friends: List<User>? -> adapter.setList(friends) }
        // If the intent carries no EXTRA_TEXT, the keyword passed here is null.
        viewModel.loadFriends(intent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
