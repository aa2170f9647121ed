/*
 * Exposes the app config's isGeoNG value, read again on every access.
 */
package app.ui.ext

import app.config.AppConfigAccessor

val isEnabled: Boolean
    get() = AppConfigAccessor.isGeoNG
