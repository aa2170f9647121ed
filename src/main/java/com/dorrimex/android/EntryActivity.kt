/*
 * Starts the app: it optionally begins an install-referrer lookup, forwards a marketing deeplink
 * to HomeActivity, then opens it and finishes at once so this screen leaves no entry behind.
 */
package com.dorrimex.android

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.ui.home.HomeActivity
import app.config.AppConfigAccessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class EntryActivity : SportyBaseActivity() {
    /**
     * Set before startConnection so the listener can read the referrer and end the connection
     * through it.
     */
    internal lateinit var referrerClient: InstallReferrerClient
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startGoto = Intent(this, HomeActivity::class.java)
        if(AppConfigAccessor.isRequestReferrerClient) {
            lifecycleScope.launch(Dispatchers.IO) {
                val firebase = FirebaseAnalytics.getInstance(application)
                referrerClient = InstallReferrerClient.newBuilder(application).build()
                try {
                    referrerClient.startConnection(InstallReferrerListener(this@EntryActivity,firebase))
                } catch (e: java.lang.Exception) {
                    // A failure to start the connection is only logged; startup continues to the
                    // home screen.
                    Timber.tag("app.example.common").e(e,"SecurityException: Not allowed to bind to service Intent (InstallReferrerClientImpl)")
                }
            }
        }
        // equals on a nullable String gives false for a missing source, so only a deeplink with
        // source "marketing" passes.
        if (intent.getStringExtra("deeplink") != null && intent.getStringExtra("source").equals("marketing")) {
            val deeplink = intent.getStringExtra("deeplink")
            startGoto.putExtra("key_navigate_to_home_deeplink", deeplink)
        }
        startActivity (startGoto)
        finish ()


    }
}
