/*
 * Wraps a ConfigProviderImpl so that a not-ready provider reads as flag off instead of throwing;
 * instances come only from of().
 */
package app.flags

import app.provider.ConfigProviderImpl

/** Reads feature flags from a config provider; a flag it cannot read yet is off. */
class UninitializedFlagProvider private constructor(private val provider: ConfigProviderImpl) {

    /**
     * Only IllegalStateException becomes false; any other exception from the provider reaches the
     * caller.
     */
    fun getBoolean(key: String): Boolean =
        try {
            provider.getBoolean(key)
        } catch (e: IllegalStateException) {
            false
        }

    companion object {
        fun of(provider: ConfigProviderImpl) = UninitializedFlagProvider(provider)
    }
}
