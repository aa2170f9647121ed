/*
 * Shows the edit-profile rows in a BaseQuickAdapter list, picks one of two view holders for each
 * row and lets that holder bind the row's params.
 */
package profileedit

import android.view.ViewGroup
import app.profile.edit.EditProfileParams
import app.profile.EditProfileType
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.edit.viewholder.BaseProfileViewHolder
import com.dorrimex.android.profile.ui.edit.viewholder.EditAgeViewHolder
import com.dorrimex.android.profile.ui.edit.viewholder.EditProfileViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

class EditProfileAdapter : BaseQuickAdapter<EditProfileParams, BaseProfileViewHolder>(R.layout.pf_item_edit_profile) {
    /**
     * viewType comes from getDefItemViewType: 0 gives EditProfileViewHolder, and any other value
     * gives the age view holder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseProfileViewHolder {
        return when (viewType) {
            0 -> EditProfileViewHolder(parent)
            else -> EditAgeViewHolder(parent)
        }
    }

    override fun convert(holder: BaseProfileViewHolder, item: EditProfileParams) {
        item?.let { holder.bind(item) }
    }

    /**
     * A position with no item, or an item without data, falls to type 0.
     */
    override fun getDefItemViewType(position: Int): Int {
        // age verification rows get their own view type
        return if (getItemOrNull(position)?.data?.type == EditProfileType.AgeVerification.value) 1 else 0
    }

    companion object
}
