package app.common

/** This many dp, in pixels on this device. */
val Int.px: Int
    get() = DimensionUtils.dpToPixels(toFloat())

/** This many dp, in whole pixels on this device. */
val Float.dp: Int
    get() = DimensionUtils.dpToPixels(this)

/** The same as [dp], under the name that the item decorations use. */
val Float.px: Int
    get() = dp
