/*
 * A single instance, built on first use of instance, wraps FirebaseRemoteConfig.getInstance().
 * getBoolean gives false for a key with no value.
 */
package app.provider

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's settings and feature flags, as remote config holds them. */
class ConfigProviderImpl private constructor(private val remoteConfig: FirebaseRemoteConfig) {

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    companion object {
        val instance: ConfigProviderImpl by lazy { ConfigProviderImpl(FirebaseRemoteConfig.getInstance()) }
    }
}
