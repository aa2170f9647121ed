/*
 * Profile header that setProfileInfo fills with counts, name, bio and avatar, then uses the friend
 * relation to set up two action buttons. setLeftButtonTheme, setButtonsText and
 * setButtonsVisibility all key off the same relation value. Together they decide tv_left's style
 * and label and tv_right's label, shape and visibility. The view is its own click handler, and
 * onClick forwards taps to buttonClickListener with the ProfileInfo last stored by setProfileInfo.
 */
package com.dorrimex.android.profile.ui.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.CompactNumberFormatter
import app.common.DimensionUtils
import model.FriendStatus
import image.ImageSize
import visibility.PrivacyOption as PrivacyType
import app.ui.ext.ViewUtils
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.data.ProfileInfo
import databinding.ProfileInfoLayoutBinding
import profile.nav.ProfileNavigator

class ProfileInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), View.OnClickListener {
    val binding =
        ProfileInfoLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until setProfileInfo runs, and null again after a call with null. The left and right
     * button callbacks receive this value.
     */
    private var profileInfo: ProfileInfo? = null
    var buttonClickListener: ButtonClickListener? = null
    /**
     * Captured from the inflated layout at construction so setButtonsText can undo the 28 dp width
     * and arrow background applied for FRIEND.
     */
    private val rightDefaultWidth = binding.tvRight.layoutParams.width
    private val rightDefaultBackground = binding.tvRight.background

    init {
        binding.tvRight.setOnClickListener(this)
        binding.tvLeft.setOnClickListener(this)
        binding.profileIcon.setOnClickListener(this)
        // Registers the friends and spray count layouts so their onClick branches can fire.
        findViewById<LinearLayout>(R.id.tv_friends_num_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tv_spray_num_layout).setOnClickListener(this)
    }

    /**
     * REQUESTING_FRIEND_BY_ME gives pf_requested and pf_chat. REQUESTING_FRIEND_BY_THE_OTHER gives
     * pf_confirm and pf_delete. STRANGER and FRIEND_OF_FRIEND give pf_add_friend and pf_chat.
     * FRIEND gives pf_chat and an empty arrow-style right button. An unmatched relation keeps the
     * earlier labels but still gets the default right-button width and background.
     */
    private fun setButtonsText(relation: Int) {
        if (FriendStatus.FRIEND.value != relation) {
            val lp = binding.tvRight.layoutParams
            lp.width = rightDefaultWidth
            binding.tvRight.layoutParams = lp
            binding.tvRight.background = rightDefaultBackground
        }
        if (FriendStatus.REQUESTING_FRIEND_BY_ME.value == relation) {
            binding.tvLeft.setText(R.string.pf_requested)
            binding.tvRight.setText(R.string.pf_chat)
        } else if (FriendStatus.REQUESTING_FRIEND_BY_THE_OTHER.value == relation) {
            binding.tvLeft.setText(R.string.pf_confirm)
            binding.tvRight.setText(R.string.pf_delete)
        } else if (FriendStatus.STRANGER.value == relation || FriendStatus.FRIEND_OF_FRIEND.value == relation) {
            binding.tvLeft.setText(R.string.pf_add_friend)
            binding.tvRight.setText(R.string.pf_chat)
        } else if (FriendStatus.FRIEND.value == relation) {
            binding.tvLeft.setText(R.string.pf_chat)
            // Non-friend relations restore the width and background captured at inflation.
            val p = binding.tvRight.layoutParams
            p.width = DimensionUtils.dpToPixels(28f)
            binding.tvRight.layoutParams = p
            binding.tvRight.setBackgroundColor(ContextCompat.getColor(context, R.color.sporty_green))
            binding.tvRight.setBackgroundResource(R.drawable.pf_bg_selector_arrow)
            binding.tvRight.setText("")
        }
    }

    /**
     * REQUESTING_FRIEND_BY_ME gets scw_boarder_sporty_green with sporty_green text. Every other
     * relation, unknown values included, gets scw_bg_selector_green with white text.
     */
    private fun setLeftButtonTheme(relation: Int) {
        if (FriendStatus.REQUESTING_FRIEND_BY_ME.value == relation) {
            binding.tvLeft.setBackground(resources.getDrawable(R.drawable.scw_boarder_sporty_green))
            binding.tvLeft.setTextColor(resources.getColor(R.color.sporty_green))
        } else {
            binding.tvLeft.setBackground(resources.getDrawable(R.drawable.scw_bg_selector_green))
            binding.tvLeft.setTextColor(resources.getColor(R.color.white))
        }
    }

    /**
     * tv_left is always shown. tv_right shows for REQUESTING_FRIEND_BY_THE_OTHER and FRIEND. For
     * STRANGER and REQUESTING_FRIEND_BY_ME it shows only when chatPrivacyName equals ANYONE's
     * toString, and for FRIEND_OF_FRIEND unless it equals FRIENDS's toString. A null privacy
     * therefore hides it for a stranger but shows it for a friend of a friend, and an unknown
     * relation keeps its earlier visibility.
     */
    fun setButtonsVisibility(relation: Int, chatPrivacyName: String?) {
        binding.tvLeft.visibility = View.VISIBLE
        if (relation == FriendStatus.REQUESTING_FRIEND_BY_THE_OTHER.value) {
            binding.tvRight.visibility = View.VISIBLE
        } else if (relation == FriendStatus.FRIEND.value) {
            binding.tvRight.visibility = View.VISIBLE
        } else if (FriendStatus.STRANGER.value == relation
            || relation == FriendStatus.REQUESTING_FRIEND_BY_ME.value
        ) {
            binding.tvRight.visibility = View.GONE
            if (chatPrivacyName == PrivacyType.ANYONE.toString()) {
                binding.tvRight.visibility = View.VISIBLE
            }
        } else if (FriendStatus.FRIEND_OF_FRIEND.value == relation) {
            binding.tvRight.visibility = View.VISIBLE
            if (chatPrivacyName == PrivacyType.FRIENDS.toString()) {
                binding.tvRight.visibility = View.GONE
            }
        }
    }

    /**
     * Overrides what setButtonsVisibility chose until the next setProfileInfo call.
     */
    fun setRightTextVisible(show: Boolean) {
        if (show) {
            ViewUtils.show(binding.tvRight)
        } else {
            ViewUtils.hide(binding.tvRight)
        }
    }

    /**
     * tv_right flips its selected state on every tap, whether or not a listener is set. With no
     * listener, nothing else happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_right -> {
                binding.tvRight.isSelected = !binding.tvRight.isSelected
                buttonClickListener?.onRightButtonClicked(profileInfo)
            }
            R.id.tv_left -> {
                buttonClickListener?.onLeftButtonClicked(profileInfo)
            }
            R.id.profile_icon -> {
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

    /**
     * A null info stores null but leaves every view as the previous call left it. The bio is
     * hidden when the status message is null or empty.
     */
    fun setProfileInfo(info: ProfileInfo?) {
        profileInfo = info
        info?.let {
            findViewById<TextView>(R.id.tv_spray_num).text = CompactNumberFormatter.format(it.numSprays.toLong())
            findViewById<TextView>(R.id.tv_friend_num).text = CompactNumberFormatter.format(it.numFriends.toLong())
            binding.userName.text = it.username
            binding.bio.text = it.statusMessage
            if (it.statusMessage.isNullOrEmpty()) {
                binding.bio.visibility = GONE
            }
            
            val url: String? = ProfileNavigator.resizeAvatar(ImageSize.LARGE, it.avatar)
            ProfileNavigator.loadPlaceholderAvatar(context, url, binding.profileIcon)
            // requestDot is visible only for REQUESTING_FRIEND_BY_THE_OTHER.
            if (it.relation == FriendStatus.REQUESTING_FRIEND_BY_THE_OTHER.value) {
                binding.requestDot.visibility = VISIBLE
            } else {
                binding.requestDot.visibility = GONE
            }
            setLeftButtonTheme(it.relation)
            setButtonsText(it.relation)
            setButtonsVisibility(it.relation, it.chatPrivacyName)
        }
    }

    interface ButtonClickListener {
        fun onRightButtonClicked(profileInfo: ProfileInfo?)
        fun onLeftButtonClicked(profileInfo: ProfileInfo?)
        fun onProfileIconClicked()
        fun onSprayNumClicked()
        fun onFriendNumClicked()
    }
}
