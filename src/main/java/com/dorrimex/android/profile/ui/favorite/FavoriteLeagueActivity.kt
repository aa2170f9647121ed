/*
 * Shows the favorites picker for leagues, supplying the league type code, title and search hint.
 */
package com.dorrimex.android.profile.ui.favorite

import com.dorrimex.android.profile.R
import favorites.FavoriteType

/**
 * Account - Favorites: League Screen
 */
class FavoriteLeagueActivity : AbstractFavoriteSportLeagueActivity() {
    override val titleRes = R.string.pf_your_favorite_leagues
    override val searchHintRes = R.string.pf_search_for_leagues

    override fun getFavoriteType(): Int {
        return FavoriteType.LEAGUE.code
    }
}
