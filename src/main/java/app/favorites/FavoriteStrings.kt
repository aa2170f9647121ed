/*
 * Maps an integer favorite-type code to a string resource ID for four pieces of screen text:
 * add-more title, empty-list message, search hint and list title. Each getter checks the TEAM,
 * LEAGUE and SPORT codes in turn.
 */
package app.favorites

import androidx.annotation.StringRes
import com.dorrimex.android.profile.R
import favorites.FavoriteType

object FavoriteStrings {
    @StringRes
    fun getAddMoreTitle(favoriteType: Int): Int {
        // Any code outside TEAM, LEAGUE and SPORT returns pf_my_teams, here and in the other three
        // getters.
        return when (favoriteType) {
            FavoriteType.TEAM.code -> R.string.pf_add_more_teams
            FavoriteType.LEAGUE.code -> R.string.pf_add_more_leagues
            FavoriteType.SPORT.code -> R.string.pf_add_more_sports
            else -> R.string.pf_my_teams
        }
    }

    @StringRes
    fun getEmptyMessage(favoriteType: Int): Int {
        return when (favoriteType) {
            FavoriteType.TEAM.code -> R.string.pf_no_teams_msg
            FavoriteType.LEAGUE.code -> R.string.pf_no_leagues_msg
            FavoriteType.SPORT.code -> R.string.pf_no_sport_msg
            else -> R.string.pf_my_teams
        }
    }

    @StringRes
    fun getSearchHint(favoriteType: Int): Int {
        return when (favoriteType) {
            FavoriteType.TEAM.code -> R.string.pf_search_for_team
            FavoriteType.LEAGUE.code -> R.string.pf_search_for_leagues
            FavoriteType.SPORT.code -> R.string.pf_search_for_sport
            else -> R.string.pf_my_teams
        }
    }

    @StringRes
    fun getListTitle(favoriteType: Int): Int {
        return when (favoriteType) {
            // TEAM shares pf_my_teams with the fallback, so team codes and unrecognized codes
            // produce the same title.
            FavoriteType.TEAM.code -> R.string.pf_my_teams
            FavoriteType.LEAGUE.code -> R.string.pf_my_leagues
            FavoriteType.SPORT.code -> R.string.pf_my_sports
            else -> R.string.pf_my_teams
        }
    }

}
