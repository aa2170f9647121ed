/*
 * Shows a reduced profile card: it inflates NoFoundProfileLayoutBinding into itself and fills only
 * the friend count and the username from a ProfileInfo.
 */
package com.dorrimex.android.profile.ui.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorrimex.android.profile.data.ProfileInfo
import profile.binding.NoFoundProfileLayoutBinding

class NoFoundOrBlockedProfileLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding =
			NoFoundProfileLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setProfileInfo(info: ProfileInfo?) {
        if (info != null) {
            binding.tvFriendNum.text = info.numFriends.toString()
            binding.tvUserName.text = info.username
        } else {
            // A null info resets both fields to "0" and an empty name, so a reused view drops the
            // previous profile.
            binding.tvFriendNum.text = "0"
            binding.tvUserName.text = ""
        }
    }
}
