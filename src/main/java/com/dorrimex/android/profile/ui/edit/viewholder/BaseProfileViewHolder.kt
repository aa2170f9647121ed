/*
 * Base for profile-list rows: each subclass inflates its own layout and fills it in bind from an
 * EditProfileParams.
 */
package com.dorrimex.android.profile.ui.edit.viewholder

import android.view.View
import app.profile.edit.EditProfileParams
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseProfileViewHolder(view: View) : BaseViewHolder(view) {
    abstract fun bind(item: EditProfileParams)
}
