/*
 * Shows the profile avatar next to a change-icon control and sends a tap on either one to a single
 * optional listener. Callers set buttonClickListener, then call setIcon with a ProfileInfo to load
 * a remote avatar or with a path to load a local file.
 */
package com.dorrimex.android.profile.ui.edit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ImageLoader
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.data.ProfileInfo
import image.ImageSize
import profile.binding.EditProfileIconLayoutBinding

class EditProfileIconLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding =
        EditProfileIconLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        with(binding) {
            changeIcon.setOnClickListener(this@EditProfileIconLayout)
            profileIcon.setOnClickListener(this@EditProfileIconLayout)
        }
    }

    override fun onClick(view: View?) {
        // Both views share this handler. A tap on any other view is ignored, and nothing happens
        // while buttonClickListener is null.
        if (view?.id == R.id.tv_change_icon || view?.id == R.id.profile_icon) {
            buttonClickListener?.onButtonClick()
        }
    }

    var buttonClickListener: ButtonClickListener? = null

    interface ButtonClickListener {
        fun onButtonClick()
    }

    fun setIcon(info: ProfileInfo?) {
        // If info or its resized avatar is null, the loader is still called, with an empty string.
        val imageUrl = info?.getResizedAvatar(ImageSize.LARGE) ?: ""
        ImageLoader.loadImage(imageUrl, binding.profileIcon)
    }

    fun setIcon(path: String) {
        ImageLoader.loadFile(path, binding.profileIcon, true)
    }
}
