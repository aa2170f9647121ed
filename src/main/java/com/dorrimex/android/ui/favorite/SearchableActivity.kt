/*
 * Hosts the favorite search screen: it reads the already-selected items and the search type from
 * the launching intent and shows a FavoriteSearchFragment built from them.
 */
package com.dorrimex.android.ui.favorite

import android.content.Intent
import android.os.Bundle
import com.dorrimex.android.R
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.data.FavoriteData
import favorites.FavoriteType

class SearchableActivity : SportyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_favorite)

        val intent = intent
        // A missing extra gives an empty list, so the fragment never receives a null selection.
        val selectedItems = intent?.getParcelableArrayListExtra<FavoriteData>("arg_selected_item") ?: ArrayList()
        // Without a type extra the search falls back to leagues; SelectTeamsFragment passes TEAM
        // here.
        val searchType = (intent?.getSerializableExtra("arg_search_type") as FavoriteType?) ?: FavoriteType.LEAGUE
        val searchFragment = FavoriteSearchFragment.create(searchType, selectedItems)

        supportFragmentManager.beginTransaction().replace(R.id.container, searchFragment, "SearchFavoriteFragment").commit()
    }
}
