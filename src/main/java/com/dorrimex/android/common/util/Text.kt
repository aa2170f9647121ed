/*
 * Lets code carry user-facing text as either a ready string or a string resource id and turn it
 * into a String once a Context is at hand.
 */
package com.dorrimex.android.common.util

import android.content.Context
import androidx.annotation.StringRes

/** User-facing text given either as a plain string or as a string resource. */
sealed class Text {
    /**
     * A Plain value is returned as it is when resolved, with no lookup.
     */
    data class Plain(val value: String) : Text()

    /**
     * A Resource holds only the id; the string is read from the context passed to resolve.
     */
    data class Resource(@StringRes val id: Int) : Text()

    /**
     * These factories return the base type, so callers hold a Text without naming either subclass.
     */
    companion object {
        fun fromString(value: String): Text = Plain(value)

        fun fromRes(@StringRes id: Int): Text = Resource(id)
    }
}

/** The text as it reads in the given context. */
fun Text.resolve(context: Context): String = when (this) {
    is Text.Plain -> value
    is Text.Resource -> context.getString(id)
}
