/*
 * Reads the country code of the app's current configuration locale, which can be empty.
 */
package app.common

import app.context.AppContext

object RegionHelper {
    fun getCountryCode(): String {
        val locale = AppContext.instance.context.resources.configuration.locale
        return locale.country
    }
}
