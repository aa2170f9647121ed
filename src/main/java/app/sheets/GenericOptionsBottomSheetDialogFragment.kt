/*
 * Shows a bottom sheet with one GenericOptionsView per GenericOptionData passed to newInstance,
 * and reports the chosen option's action to the parent fragment. The list travels in the arguments
 * bundle, the parent is kept as listener from onAttach to onDetach, and onViewCreated builds the
 * rows. Tapping a row notifies the listener and then dismisses the sheet.
 */
package app.sheets

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.dorrimex.android.common.fragment.GenericOptionsView
import core.GenericOption
import core.GenericOptionData
import ui.common.GenericOptionsBottomSheetBinding as ScwFragmentGenericOptionsBottomSheetDialogBinding

class GenericOptionsBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment<ScwFragmentGenericOptionsBottomSheetDialogBinding>(ScwFragmentGenericOptionsBottomSheetDialogBinding::inflate) {

    companion object {
        fun newInstance(genericOptionData: List<GenericOptionData>) =
            GenericOptionsBottomSheetDialogFragment().apply {
                // The key must match the one read in onViewCreated.
                arguments = bundleOf("arg_generic_optionData" to genericOptionData)
            }
    }

    private var listener: GenericOptionsClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, so showing this sheet from an activity or another
        // host throws on attach.
        listener = if (parentFragment is GenericOptionsClickListener) {
            parentFragment as GenericOptionsClickListener
        } else {
            throw IllegalArgumentException("$context must implement GenericOptionsClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val genericOptionData = arguments?.get("arg_generic_optionData") as? List<GenericOptionData>
        genericOptionData?.forEach { genericOption ->
            val optionsView =
                GenericOptionsView(requireContext(), genericOption) {
                    listener?.onOptionSelected(genericOption.action)
                    // Close the sheet
                    dismiss()
                }
            binding.content.addView(optionsView)
        }
        // An empty list adds no rows and does not dismiss, leaving an empty sheet open.
        if (genericOptionData == null) {
            // Nothing to show, close the sheet
            dismiss()
        }

    }

    interface GenericOptionsClickListener {
        fun onOptionSelected(option: GenericOption)
    }
}
