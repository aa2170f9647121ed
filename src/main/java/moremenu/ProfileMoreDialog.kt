/*
 * A bottom sheet that reads the relation number from its arguments, shows Unfriend only to
 * friends, and passes the tapped label to the listener. setListener has to be called before a tap
 * for anything to receive it.
 */
package moremenu

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.sheets.BaseBottomSheetDialogFragment
import model.FriendStatus
import profile.binding.FragmentBottomDialogBinding

/**
 * The more menu of another user's profile: Block and Report, and Unfriend when the two are
 * friends. A tap hands the item's label to the listener and closes the sheet.
 */
class ProfileMoreDialog :
    BaseBottomSheetDialogFragment<FragmentBottomDialogBinding>(FragmentBottomDialogBinding::inflate) {

    interface MoreMenuListener {
        fun onMoreMenuItemSelected(item: String?)
    }

    /**
     * Null until setListener is called. Until then, a tap only closes the sheet.
     */
    private var listener: MoreMenuListener? = null

    fun setListener(listener: MoreMenuListener) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only FRIEND shows Unfriend. Every other relation hides it, including FRIEND_OF_FRIEND.
        // requireArguments throws if the sheet was made without newInstance.
        val friend = requireArguments().getInt(KEY_RELATION) == FriendStatus.FRIEND.value
        binding.unfriendText.visibility = if (friend) View.VISIBLE else View.GONE
        // The listener receives these fixed labels and has to match on them exactly.
        binding.unfriendText.setOnClickListener { select("Unfriend") }
        binding.blockText.setOnClickListener { select("Block") }
        binding.reportText.setOnClickListener { select("Report") }
    }

    private fun select(item: String) {
        listener?.onMoreMenuItemSelected(item)
        // The listener runs first, while the sheet is still attached.
        dismiss()
    }

    companion object {
        private const val KEY_RELATION = "relation"

        /**
         * Fragment arguments survive recreation, so the relation is still available after a
         * configuration change.
         */
        fun newInstance(relation: Int) = ProfileMoreDialog().apply { arguments = bundleOf(KEY_RELATION to relation) }
    }
}
