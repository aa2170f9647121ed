/*
 * Reads styled colors strictly: an unset attribute throws IllegalArgumentException instead of
 * silently returning a default.
 */
package app.attrs

import android.content.res.TypedArray

fun TypedArray.requireAttributeDefined(index: Int) {
    require(hasValue(index)) { "Attribute not defined in set." }
}

fun TypedArray.getColorOrThrow(index: Int): Int {
    requireAttributeDefined(index)
    return getColor(index, 0)
}
