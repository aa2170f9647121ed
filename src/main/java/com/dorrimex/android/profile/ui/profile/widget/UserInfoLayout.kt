/*
 * Header that fills counts, name, bio and avatar from a ProfileInfo. It acts as its own click
 * handler, forwarding taps on the icon and the two count areas to buttonClickListener. Unlike
 * ProfileInfoLayout, it has no relation buttons or stored profile.
 */
package com.dorrimex.android.profile.ui.profile.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.CompactNumberFormatter
import image.ImageSize
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.data.ProfileInfo
import databinding.UserInfoLayoutBinding
import profile.nav.ProfileNavigator

class UserInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
	
    val binding = UserInfoLayoutBinding.inflate(LayoutInflater.from(context), this, true)
		
    var buttonClickListener: ButtonClickListener? = null

    /**
     * profile_icon and camera_icon share onProfileIconClicked. A null view, an unlisted id or a
     * missing listener does nothing.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.profile_icon,
            R.id.camera_icon -> {
                buttonClickListener?.onProfileIconClicked()
            }
					
            R.id.tv_friends_num_layout -> {
                buttonClickListener?.onFriendNumClicked()
            }
					
            R.id.tv_spray_num_layout -> {
                buttonClickListener?.onSprayNumClicked()
            }
					
        }
    }

    interface ButtonClickListener {
        fun onProfileIconClicked()
        fun onSprayNumClicked()
        fun onFriendNumClicked()
    }

    /**
     * Placed after binding so binding is ready when the click handlers are registered.
     */
    init {
        binding.profileIcon.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tv_spray_num_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tv_friends_num_layout).setOnClickListener(this)
    }
    
    /**
     * A null info leaves the views unchanged. For a null or empty avatar, placeholderIcon is shown
     * and the image load is skipped. Otherwise the placeholder is hidden and the LARGE URL from
     * resizeAvatar is loaded into profileIcon.
     */
    fun setUserInfo(info: ProfileInfo?) {
        info?.let {
            findViewById<TextView>(R.id.tv_spray_num).setText(CompactNumberFormatter.format(it.numSprays.toLong()))
            findViewById<TextView>(R.id.tv_friend_num).setText(CompactNumberFormatter.format(it.numFriends.toLong()))
            val userName: TextView = findViewById(R.id.tv_user_name)
            userName.text = it.username
            val boi: TextView = findViewById(R.id.tv_boi)
            boi.text = it.statusMessage
            // Hidden when empty and shown again when a message is present.
            if (it.statusMessage.isNullOrEmpty()) {
                boi.visibility = GONE
            } else {
                boi.visibility = VISIBLE
            }

            if (TextUtils.isEmpty(it.avatar)) {
                binding.placeholderIcon.visibility = VISIBLE
            } else {
                binding.placeholderIcon.visibility = GONE
                val context: Context = context
                val url: String? = ProfileNavigator.resizeAvatar(ImageSize.LARGE, it.avatar)
                ProfileNavigator.loadPlaceholderAvatar(context, url, binding.profileIcon)
            }
        }
    }
}
