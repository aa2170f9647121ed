/*
 * Shows an age-verification row whose value label looks either verified or unverified, depending
 * on the session's status. Both branches of bind set the text, colour, enabled state, background,
 * padding and click listener, so a recycled view never keeps the other state's look.
 */
package com.dorrimex.android.profile.ui.edit.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.DimensionUtils
import app.profile.edit.EditProfileParams
import com.dorrimex.android.profile.R
import session.UserSession
import app.verify.VerificationStatus

class EditAgeViewHolder(parent: ViewGroup) : BaseProfileViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.pf_item_edit_age_verify, parent, false)
) {
    override fun bind(item: EditProfileParams) {
        itemView.findViewById<TextView>(R.id.tv_title).text = item.data.title
        val tvValue = itemView.findViewById<TextView>(R.id.tv_value)
        // Only an exact match with VerificationStatus.Verified.value counts as verified. Every
        // other status takes the unverified branch.
        if (UserSession.getWellaZoStatus() == VerificationStatus.Verified.value) {
            tvValue.text = itemView.context.getString(R.string.pf_verified)
            tvValue.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.text_secondary
                )
            )
            tvValue.isEnabled = false
            tvValue.background = null
            // The padding is zeroed because the background it framed was removed on the line
            // above.
            tvValue.setPadding(0, 0, 0, 0)
            itemView.setOnClickListener(null)
        } else {
            // The padding is converted from dp so the inset around the border is the same at any
            // screen density.
            val sidePadding = DimensionUtils.dpToPixels(8f)
            val verticalPadding = DimensionUtils.dpToPixels(6f)
            tvValue.text = itemView.context.getString(R.string.pf_unverified)
            tvValue.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.sporty_green)
            )
            tvValue.isEnabled = true
            tvValue.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.scw_boarder_sporty_green
            )
            tvValue.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding)
            // A tap passes item.data to the listener from the params. The verified branch clears
            // this listener.
            itemView.setOnClickListener {
                item.listener.onProfileEdited(item.data)
            }
        }
    }
}
