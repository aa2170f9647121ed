package com.dorrimex.android.profile.ui.edit.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.profile.edit.EditProfileParams
import app.ui.ext.ViewUtils
import com.dorrimex.android.profile.R
import app.profile.EditProfileType

class EditProfileViewHolder(parent: ViewGroup) : BaseProfileViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.pf_item_edit_profile, parent, false)
) {

    // Masks the middle of the number, keeping three characters at each end.
    private fun updatePhoneDisplay(phone: String?): String? {
        // For "08012345678" this gives "080*****678". A value shorter than six characters is
        // shown as it is.
        return if (phone == null || phone.length < 6) phone else phone.replaceRange(3, phone.length - 3, "*****")
    }

    override fun bind(item: EditProfileParams) {
        val title = itemView.findViewById<TextView>(R.id.tv_title)
        val value = itemView.findViewById<TextView>(R.id.tv_value)
        val iconMore = itemView.findViewById<ImageView>(R.id.iv_more)
        title.text = item.data.title
        value.text = item.data.value
        if (item.data.type == EditProfileType.Phone.value) {
            value.text = updatePhoneDisplay(item.data.value)
            // The phone row has no more icon; a recycled row gets it back below.
            ViewUtils.hide(iconMore)
        } else {
            ViewUtils.show(iconMore)
        }

        if (item.data.editable) {
            value.setTextColor(itemView.resources.getColor(R.color.text_primary))
            // Only editable rows get a listener; a non-editable row drops any listener left from a
            // previous bind.
            itemView.setOnClickListener {
                item.listener.onProfileEdited(item.data)
            }
        } else {
            value.setTextColor(itemView.resources.getColor(R.color.text_secondary))
            itemView.setOnClickListener(null)
        }
    }
}
