/*
 * Handles the install-referrer setup result for EntryActivity: on OK it turns the referrer query
 * string into a Bundle, logs it to Firebase and stops further lookups. Every response code ends by
 * closing the connection.
 */
package com.dorrimex.android

import android.os.Bundle
import app.config.AppConfigAccessor
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.firebase.analytics.FirebaseAnalytics

internal class InstallReferrerListener(
    private val activity: EntryActivity,
    private val analytics: FirebaseAnalytics
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val response: ReferrerDetails = activity.referrerClient.installReferrer
                    val referrerUrl: String = response.installReferrer
                    // send to firebase
                    val bundle = Bundle()
                    // Each &-separated pair becomes one entry, e.g. "a=1&b=2" gives a→1 and b→2; a
                    // pair without = throws, and the empty catch drops the whole event.
                    referrerUrl.split("&").forEach {
                        val nv = it.split("=")
                        bundle.putString(nv[0], nv[1])
                    }
                    analytics.logEvent("install_refer", bundle)
                } catch (e: Exception) {
                }
                // Runs even when reading or logging failed above.
                AppConfigAccessor.setRequestReferrerClient(false)
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                // not fetch Install Referrer again
                AppConfigAccessor.setRequestReferrerClient(false)
            }
            // The flag stays set here, so the next start tries again.
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
            }
        }
        activity.referrerClient.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {}
}
