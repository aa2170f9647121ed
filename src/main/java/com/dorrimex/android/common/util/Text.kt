package com.dorrimex.android.common.util

import android.content.Context
import androidx.annotation.StringRes

/** User-facing text given either as a plain string or as a string resource. */
sealed class Text {
    abstract fun resolve(context: Context): String

    data class Plain(val value: String) : Text() {
        override fun resolve(context: Context) = value
    }

    data class Resource(@StringRes val id: Int) : Text() {
        override fun resolve(context: Context): String = context.getString(id)
    }

    companion object {
        fun fromString(value: String): Text = Plain(value)

        fun fromRes(@StringRes id: Int): Text = Resource(id)
    }
}
