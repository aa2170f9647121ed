/*
 * Hosts the favorite selection flow and keeps in memory, per favorite type, the item list its
 * fragments save; fragments reach it through the FavoriteStore interface when they attach.
 */
package com.dorrimex.android.ui.favorite

import android.os.Bundle
import com.dorrimex.android.R
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.data.FavoriteData
import favorites.FavoriteType
import app.favorite.select.FavoriteStore

class SelectFavoriteActivity : SportyBaseActivity(), FavoriteStore {

    private val favoritesByType = HashMap<FavoriteType, MutableList<FavoriteData>>()

    override fun getFavorites(type: FavoriteType): List<FavoriteData> {
        // Returns a copy, so callers can't change the stored list, and a type never saved gives an
        // empty list.
        return favoritesByType[type]?.toList() ?: ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_favorite)
    }

    override fun saveFavorites(
        type: FavoriteType,
        items: List<FavoriteData>
    ) {
        // Reuses any existing list for the type and replaces its contents with the new items
        // rather than merging.
        val pickedItems = favoritesByType[type] ?: ArrayList()
        pickedItems.clear()
        pickedItems.addAll(items)
        favoritesByType[type] = pickedItems
    }

}
