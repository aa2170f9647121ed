package app.common

/** This many dp, in pixels on this device. */
val Int.px: Int
    get() = DimensionUtils.dpToPixels(toFloat())
