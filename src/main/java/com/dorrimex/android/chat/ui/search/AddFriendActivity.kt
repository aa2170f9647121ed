package com.dorrimex.android.chat.ui.search

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import chat.friendsearch.SearchPagerAdapter
import com.dorrimex.android.chat.ui.ChatBaseActivity
import com.dorrimex.android.chat.widget.ChatActionBarRed
import com.dorrimex.chat.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Add a friend: one tab finds people by username, the other by phone number (SearchPagerAdapter). */
class AddFriendActivity : ChatBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cht_activity_add_friend)
        val actionBar = findViewById<ChatActionBarRed>(R.id.action_bar)
        actionBar.title.setText(R.string.cht_add_friend)
        actionBar.icon.setOnClickListener { finish() }
        val adapter = SearchPagerAdapter(this)
        val pager = findViewById<ViewPager2>(R.id.view_pager)
        pager.adapter = adapter
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), pager) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }.attach()
    }
}
