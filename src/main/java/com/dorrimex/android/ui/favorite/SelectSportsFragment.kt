/*
 * First step of the favorite selection flow: it chooses sports with the SPORT search type and
 * moves on to leagues.
 */
package com.dorrimex.android.ui.favorite

import android.content.Intent
import com.dorrimex.android.R
import com.dorrimex.android.ui.home.HomeActivity
import favorites.FavoriteType
import app.favorite.select.FavoriteSelectFragment

class SelectSportsFragment : FavoriteSelectFragment() {

    /**
     * Back from the first step leaves the flow entirely by opening home and finishing the host
     * activity.
     */
    override fun onBackStep() {
        startActivity(Intent(requireContext(), HomeActivity::class.java))
        requireActivity().finish()
    }

    override val titleRes: Int get() = R.string.select_sports_title

    override val searchType: FavoriteType get() = FavoriteType.SPORT

    override val navActionId: Int get() = R.id.action_sports_to_leagues

}
