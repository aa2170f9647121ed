/*
 * Shows a bottom sheet for choosing whether a spray is visible to friends or to the public. It
 * opens with the radio that matches the visibility passed to newInstance. When the user picks an
 * option, it hands that choice to the parent fragment manager as a fragment result and closes;
 * cancel closes without a result. A listener registered on the parent manager for the request key
 * receives the chosen int under the bundle key.
 */
package app.spray.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.sheets.BaseBottomSheetDialogFragment
import app.spray.model.SprayVisibility
import com.dorrimex.android.spray.R
import spray.binding.SprayVisibilityBinding as SprFragmentSprayVisibilityBinding

class SprayVisibilityFragment : BaseBottomSheetDialogFragment<SprFragmentSprayVisibilityBinding>(SprayVisibilityBindingFactory),
    View.OnClickListener {
    companion object {
        fun newInstance(sprayVisibility: SprayVisibility): SprayVisibilityFragment {
            val fragment = SprayVisibilityFragment()
            val args = Bundle()
            args.putInt("visibility", sprayVisibility.visibility)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both radios send a result even when the already checked option is tapped again; only the int
     * of the chosen SprayVisibility is carried back.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.radio_friends -> {
                val bundle = bundleOf("sprayVisibilityBundleKey" to SprayVisibility.FRIENDS.visibility)
                parentFragmentManager.setFragmentResult("sprayVisibilityRequestKey", bundle)
                dismiss()
            }
            R.id.radio_public -> {
                val bundle = bundleOf("sprayVisibilityBundleKey" to SprayVisibility.PUBLIC.visibility)
                parentFragmentManager.setFragmentResult("sprayVisibilityRequestKey", bundle)
                dismiss()
            }
            R.id.btn_cancel -> {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnClickListener(this)
        binding.radioFriends.setOnClickListener(this)
        binding.radioPublic.setOnClickListener(this)
        // Any value other than the FRIENDS int checks the public radio, including a missing value,
        // which defaults to PUBLIC. With no arguments at all, neither radio is checked here.
        arguments?.run {
            val visibility = getInt("visibility", SprayVisibility.PUBLIC.visibility)
            if (visibility == SprayVisibility.FRIENDS.visibility) {
                binding.radioFriends.isChecked = true
            } else {
                binding.radioPublic.isChecked = true
            }
        }
    }

    /**
     * Passed to the base class so that it can inflate this sheet's binding.
     */
    private object SprayVisibilityBindingFactory :
        (LayoutInflater, ViewGroup?, Boolean) -> SprFragmentSprayVisibilityBinding {
        override fun invoke(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            attache: Boolean
        ): SprFragmentSprayVisibilityBinding {
            return SprFragmentSprayVisibilityBinding.inflate(layoutInflater, viewGroup, attache)
        }
    }
}
