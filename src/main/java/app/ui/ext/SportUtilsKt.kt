/*
 * Checks a sport id against a fixed allow-list and reads the Olympics flag from the config
 * provider.
 */
package app.ui.ext

import app.config.FeatureFlag
import app.flags.UninitializedFlagProvider
import app.provider.ConfigProviderImpl

fun isSupportedSport(sportId: String): Boolean {
    // Ids must match one entry exactly; anything else returns false.
    return when (sportId) {
        "sr:sport:1", "sr:sport:2", "sr:sport:3", "sr:sport:5", "sr:sport:6", "sr:sport:16", "sr:sport:20", "sr:sport:23", "sr:sport:31", "sr:sport:34", "olympic" -> true
        else -> false // Not supported
    }
}

fun isOlympicsEnabled(): Boolean =
    UninitializedFlagProvider.of(ConfigProviderImpl.instance).getBoolean(FeatureFlag.ENABLE_OLYMPICS.key)
