package com.dorrimex.android.news.ui.search

import android.content.Context
import android.content.Intent
import com.dorrimex.android.common.activity.SportyBaseActivity

class SearchFeedActivity : SportyBaseActivity() {
    object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchFeedActivity::class.java))
        }
    }
}
