package com.dorrimex.android.common.widget

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The user-name field of the edit-profile screen, with its error shown on the field. */
class UserNameEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    fun isTextEmpty(): Boolean = text.isNullOrBlank()

    fun addTextWatcher(watcher: TextWatcher) = addTextChangedListener(watcher)
}
