/*
 * Hosts one user-search fragment. The caller picks it through the type extra and passes an
 * optional keyword, both sent by startSearch. The fragment is chosen and added only on first
 * creation. After a recreation the fragment manager restores the one already shown.
 */
package com.dorrimex.android.chat.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import chat.friendsearch.FriendSearchFragment
import chat.friendsearch.GlobalUserSearchFragment
import chat.friendsearch.LocalUserSearchFragment
import com.dorrimex.android.chat.ui.ChatBaseActivity
import com.dorrimex.chat.R

/**
 * Hosts one user search: type 1 searches every account by name (GlobalUserSearchFragment), type 3
 * the user's friends (FriendSearchFragment), any other both, friends first (LocalUserSearchFragment);
 * the keyword, when given, is searched at once.
 */
class SearchActivity : ChatBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cht_activity_search)
        // Without this check, a recreated activity would replace the restored fragment with a
        // fresh one and lose its search state.
        if (savedInstanceState == null) {
            val keyword = intent.getStringExtra(EXTRA_KEYWORD)
            // A missing type extra reads as 0, so it falls to the else branch, as does any
            // unlisted number such as 2.
            val fragment = when (intent.getIntExtra(EXTRA_TYPE, 0)) {
                1 -> GlobalUserSearchFragment.newInstance(keyword)
                3 -> FriendSearchFragment.newInstance(keyword)
                else -> LocalUserSearchFragment.newInstance(keyword)
            }
            // replace clears anything already in fragment_container before adding the chosen
            // fragment.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        }
    }

    companion object {
        private const val EXTRA_TYPE = "extra_search_type"
        private const val EXTRA_KEYWORD = "extra_keyword"

        @JvmStatic
        fun startSearch(context: Context, type: Int, keyword: String?) {
            context.startActivity(
                Intent(context, SearchActivity::class.java)
                    .putExtra(EXTRA_TYPE, type)
                    .putExtra(EXTRA_KEYWORD, keyword)
            )
        }
    }
}
