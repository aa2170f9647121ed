/*
 * Chooses a title and a message from an EmptyType code and writes them into its inflated children.
 */
package com.dorrimex.android.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorrimex.android.profile.R
import profile.binding.EmptyLayoutBinding
import profile.empty.EmptyType

/** The profile screens' empty view: an icon, a title and a message for one EmptyType. */
class EmptyLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Inflated and attached during construction, so the title and message views exist before
     * setDataByType is called.
     */
    private val binding = EmptyLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataByType(code: Int) {
        // The code is matched against EmptyType.code. No match, or a type not listed here, falls
        // back to the user texts, so an unknown code shows pf_empty_user_title and
        // pf_empty_user_msg.
        val (title, message) = when (EmptyType.values().firstOrNull { it.code == code }) {
            EmptyType.FAVORITE -> R.string.pf_empty_favorite_title to R.string.pf_empty_favorite_msg
            EmptyType.SEARCH_NO_RESULT -> R.string.pf_empty_search_title to R.string.pf_empty_search_msg
            EmptyType.BLOCKED -> R.string.pf_empty_blocked_title to R.string.pf_empty_blocked_msg
            EmptyType.PRIVATE -> R.string.pf_empty_private_title to R.string.pf_empty_private_msg
            EmptyType.NO_FOUND_MY_FAVORITE -> R.string.pf_empty_favorite_title to R.string.pf_empty_my_favorite_msg
            else -> R.string.pf_empty_user_title to R.string.pf_empty_user_msg
        }
        binding.title.setText(title)
        binding.message.setText(message)
    }
}
