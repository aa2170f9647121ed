/*
 * A bottom sheet for choosing PUBLIC or FRIENDS visibility for a post, sharing SprayPostViewModel
 * through the nav_spray_graph navigation graph. onViewCreated wires the buttons and checks the
 * radio that matches the current value. Choosing an option writes it to the view model and
 * dismisses the sheet, while cancel only dismisses.
 */
package com.dorrimex.android.spray.ui.newspray.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import com.dorrimex.android.spray.R
import spray.binding.SprayVisibilityBinding as SprFragmentSprayVisibilityBinding
import app.fendabex.SprayPostViewModel
import app.sheets.BaseBottomSheetDialogFragment
import app.spray.model.SprayVisibility

class SprayVisibilityFragment :
    BaseBottomSheetDialogFragment<SprFragmentSprayVisibilityBinding>(
        SprFragmentSprayVisibilityBinding::inflate
    ),
    View.OnClickListener
{

    // Scoped to the navigation graph, so a choice made here is seen by other fragments in that
    // graph that request the same view model.
    private val viewModel: SprayPostViewModel by navGraphViewModels(R.id.nav_spray_graph)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.radio_public -> {
                this.viewModel.updateVisibility(SprayVisibility.PUBLIC)
                this.dismiss()
            }
            R.id.radio_friends -> {
                this.viewModel.updateVisibility(SprayVisibility.FRIENDS)
                this.dismiss()
            }
            R.id.btn_cancel -> {
                this.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding.btnCancel.setOnClickListener(this)
        this.binding.radioFriends.setOnClickListener(this)
        this.binding.radioPublic.setOnClickListener(this)
        // Any value other than FRIENDS checks PUBLIC, including null before a visibility has been
        // set.
        val visibility = this.viewModel.visibilityData.value
        if (visibility == SprayVisibility.FRIENDS) {
            this.binding.radioFriends.isChecked = true
        } else {
            this.binding.radioPublic.isChecked = true
        }
    }

}
