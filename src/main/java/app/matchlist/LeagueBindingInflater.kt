/*
 * Wraps the binding's static inflate in a function value, so a base fragment can take an inflater
 * for this layout.
 */
package app.matchlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.LeaguesFragmentBinding

object LeagueBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LeaguesFragmentBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): LeaguesFragmentBinding {
        return LeaguesFragmentBinding.inflate(inflater, parent, attachToParent)
    }
}
