package com.dorrimex.android.ui.favorite

import android.content.Intent
import com.dorrimex.android.R
import com.dorrimex.android.ui.home.HomeActivity
import favorites.FavoriteType
import app.favorite.select.FavoriteSelectFragment

class SelectSportsFragment : FavoriteSelectFragment() {

    /**
     * This is the first step, so back leaves the flow for home.
     */
    override fun onBackStep() {
        startActivity(Intent(requireContext(), HomeActivity::class.java))
        // Finishing keeps back from returning to sport selection.
        requireActivity().finish()
    }

    override fun getTitleRes(): Int = R.string.select_sports_title

    override fun getSearchType(): FavoriteType = FavoriteType.SPORT

    override fun getNavActionId(): Int = R.id.action_sports_to_leagues

}
