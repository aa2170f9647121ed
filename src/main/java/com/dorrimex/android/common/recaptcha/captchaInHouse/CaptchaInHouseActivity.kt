/*
 * Shows the in-house captcha. The view model loads the captcha once for the request id and site
 * key in the intent, and the screen content is InHouseScreen in a ComposeView. The activity
 * watches the shared CaptchaInHouse status and finishes only on a final status carrying its own
 * request id, so results for other requests leave it open.
 */
package com.dorrimex.android.common.recaptcha.captchaInHouse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import app.captcha.CaptchaInHouse
import captcha.CaptchaInHouseViewModel
import captcha.InHouseScreen

/**
 * The in-house captcha: hosts the captcha screen (InHouseScreen) with its view model loaded for the
 * request id and site key it was started with. The view model reports the outcome to
 * CaptchaInHouse; a final status for this request closes the screen.
 */
class CaptchaInHouseActivity : AppCompatActivity() {

    /**
     * The view model is scoped to this activity by viewModels, so it outlives configuration
     * changes and keeps the loaded captcha.
     */
    private val viewModel: CaptchaInHouseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id extra reads as 0.
        val requestId = intent.getIntExtra(EXTRA_ID, 0)
        // The captcha loads only on first creation; after a recreation the retained view model
        // already holds it, so it is not requested again. A missing site key becomes an empty
        // string.
        if (savedInstanceState == null) viewModel.loadCaptcha(requestId, intent.getStringExtra(EXTRA_SITE_KEY).orEmpty())
        // For example, with requestId 7, Success for id 7 finishes the activity, while Failed for
        // id 5, or any non-final status for 7, leaves it open.
        CaptchaInHouse.status.observe(this) { status ->
            val final = status is CaptchaInHouse.Status.Success || status is CaptchaInHouse.Status.Failed ||
                status is CaptchaInHouse.Status.Canceled
            if (final && status.id == requestId) finish()
        }
        setContentView(ComposeView(this).apply { setContent { InHouseScreen() } })
    }

    companion object {
        private const val EXTRA_ID = "captcha_id"
        private const val EXTRA_SITE_KEY = "captcha_site_key"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
         */
        fun start(context: Context, id: Int, siteKey: String) {
            context.startActivity(
                Intent(context, CaptchaInHouseActivity::class.java)
                    .putExtra(EXTRA_ID, id)
                    .putExtra(EXTRA_SITE_KEY, siteKey)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
