package app.common

import app.context.AppContext

/** The display's density: pixels per dp. */
fun screenDensity(): Float = AppContext.instance.context.resources.displayMetrics.density
