/*
 * Builds the add-friend screen. It has a red action bar whose icon closes the screen, and a
 * ViewPager2 of search pages from SearchPagerAdapter with tabs titled by that adapter. A remote
 * feature flag, read once at creation, decides whether the phone-book sync entry becomes visible
 * and opens ConnectPhoneBookActivity.
 */
package com.dorrimex.android.chat.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.config.FeatureFlag
import app.flags.UninitializedFlagProvider
import app.provider.ConfigProviderImpl
import androidx.viewpager2.widget.ViewPager2
import chat.friendsearch.SearchPagerAdapter
import com.dorrimex.android.chat.ui.ChatBaseActivity
import com.dorrimex.android.chat.ui.chatroom.ConnectPhoneBookActivity
import com.dorrimex.android.chat.widget.ChatActionBarRed
import com.dorrimex.chat.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Add a friend: one tab finds people by username, the other by phone number (SearchPagerAdapter);
 * where the phone-book sync is on, an entry above them opens it.
 */
class AddFriendActivity : ChatBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cht_activity_add_friend)
        val actionBar = findViewById<ChatActionBarRed>(R.id.action_bar)
        actionBar.title.setText(R.string.cht_add_friend)
        // The action bar's left icon acts as back and simply finishes this activity.
        actionBar.icon.setOnClickListener { finish() }
        // The same adapter instance feeds the pager and gives the tab titles, so tab positions
        // match page positions.
        val adapter = SearchPagerAdapter(this)
        val pager = findViewById<ViewPager2>(R.id.view_pager)
        // The adapter is set before the mediator attaches, because TabLayoutMediator.attach needs
        // the ViewPager2 to have an adapter already.
        pager.adapter = adapter
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), pager) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }.attach()
        // With the phone-book sync flag on, one entry opens the sync of the phone's contacts.
        if (UninitializedFlagProvider.of(ConfigProviderImpl.instance).getBoolean(FeatureFlag.ENABLE_PHONE_BOOK_SYNC.key)) {
            // This runs only when the flag is true; otherwise the entry keeps the visibility and
            // click handling its layout gives it.
            findViewById<View>(R.id.sync_phone_book).apply {
                visibility = View.VISIBLE
                // The explicit activity reference is needed because inside apply the receiver is
                // the View, not the activity.
                setOnClickListener { startActivity(Intent(this@AddFriendActivity, ConnectPhoneBookActivity::class.java)) }
            }
        }
    }
}
