/*
 * Leagues step of the favorite selection flow: it gives the FavoriteSelectFragment base its title,
 * the LEAGUE search type and the action that moves on to teams, and back goes up one navigation
 * step.
 */
package com.dorrimex.android.ui.favorite

import androidx.navigation.fragment.findNavController
import com.dorrimex.android.R
import favorites.FavoriteType
import app.favorite.select.FavoriteSelectFragment

class SelectLeaguesFragment : FavoriteSelectFragment() {

    override fun onBackStep() {
        findNavController().navigateUp()
    }

    override val titleRes: Int get() = R.string.select_leagues_title

    override val searchType: FavoriteType get() = FavoriteType.LEAGUE

    override val navActionId: Int get() = R.id.action_leagues_to_teams
}
