/*
 * Wraps the generated settings binding's inflate in a function object, which GroupSettingsFragment
 * passes to its base fragment to build the binding.
 */
package com.dorrimex.android.chat.ui.group.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import chat.databinding.ChatFragmentGroupSettingsBinding as ChtFragmentGroupSettingsBinding

object GroupSettingsBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ChtFragmentGroupSettingsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ChtFragmentGroupSettingsBinding {
        // All three arguments are forwarded unchanged.
        return ChtFragmentGroupSettingsBinding
            .inflate(inflater, parent, attachToParent)
    }
}
