/*
 * Guest profile header that inflates its binding into itself. At construction it fills zero friend
 * and spray counts and the pf_guest label, and no per-user data is set afterwards.
 */
package com.dorrimex.android.profile.ui.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorrimex.android.profile.R
import databinding.NoLoginUserLayoutBinding

class NoLoginUserLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = NoLoginUserLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    var buttonClickListener: ButtonClickListener? = null

    interface ButtonClickListener {

    }

    /**
     * Runs after binding exists, since Kotlin runs property initialisers and init blocks in source
     * order.
     */
    init {
        binding.friendNumText.text = "0"
        binding.sprayNumText.text = "0"
        binding.guestText.text = context.getString(R.string.pf_guest)
    }
}
