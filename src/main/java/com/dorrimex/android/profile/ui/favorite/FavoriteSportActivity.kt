/*
 * Shows the favorites picker for sports, supplying the sport type code, title and search hint; the
 * class is open for subclassing.
 */
package com.dorrimex.android.profile.ui.favorite

import com.dorrimex.android.profile.R
import favorites.FavoriteType

/**
 * Account - Favorites: Sport Screen
 */
open class FavoriteSportActivity : AbstractFavoriteSportLeagueActivity() {
    override val titleRes = R.string.pf_your_favorite_sports
    override val searchHintRes = R.string.pf_search_for_sport

    override fun getFavoriteType(): Int {
        return FavoriteType.SPORT.code
    }
}
