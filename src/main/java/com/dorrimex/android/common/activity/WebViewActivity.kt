/*
 * Full-screen web page viewer, started through the companion's launch, which passes a title and a
 * URL as intent extras. onCreate makes this activity the listener for the action bar and the
 * AdvancedWebView, then either loads the URL or finishes at once if the URL is missing. Lifecycle,
 * activity-result and back events are forwarded to the web view. The page start, finish and error
 * callbacks show and hide the loading dialog inherited from the base class.
 */
package com.dorrimex.android.common.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.dorrimex.android.common.R
import com.dorrimex.android.common.widget.ActionBar
import im.delight.android.webview.AdvancedWebView
import app.ui.ext.show

class WebViewActivity : SportyBaseActivity(),
    AdvancedWebView.Listener,
    ActionBar.ButtonClickListener {

    private lateinit var webView: AdvancedWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scw_activity_web_view)

        findViewById<ActionBar>(R.id.action_bar).apply {
            buttonClickListener = this@WebViewActivity
            // The string template turns a missing title extra into the literal text "null" rather
            // than an empty title.
            setTitle("${intent.getStringExtra("extra_title")}")
        }

        webView = findViewById(R.id.web_view)
        webView.run {
            setListener(this@WebViewActivity, this@WebViewActivity)
            setMixedContentAllowed(false)

            val url = intent.getStringExtra("extra_url")
            // With no URL there is nothing to show, so the activity closes. Returning skips
            // loadUrl, but webView is already assigned, so the lifecycle forwards that follow
            // still have a view to call.
            if (url.isNullOrEmpty()) {
                finish()
                return
            }
            loadUrl(url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        webView.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onDestroy() {
        webView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onBackPressed() {
        // AdvancedWebView.onBackPressed returns false when it handled the press by going back in
        // its own history. The activity therefore only closes when there is no earlier page to
        // return to.
        if (!webView.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    // action bar callbacks
    override fun onLeftButtonClick() {
        // The left button acts like the system back key, so it steps back through web history
        // first.
        onBackPressed()
    }

    override fun onRightButtonClick() {
        // ignore
    }

    // AdvancedWebView.Listener
    override fun onPageStarted(url: String, favicon: Bitmap?) {
        loadingDialog.show()
    }

    override fun onPageFinished(url: String) {
        loadingDialog.dismiss()
    }

    override fun onPageError(errorCode: Int, description: String, failingUrl: String) {
        // Dismissing here as well stops the dialog from staying on screen after a failed load.
        loadingDialog.dismiss()
    }

    override fun onDownloadRequested(
        url: String,
        filename: String,
        mimeType: String,
        contentLength: Long,
        contentDisposition: String,
        userAgent: String
    ) {
        // ignore
    }

    override fun onExternalPageRequest(url: String) {
        // ignore
    }

    companion object {

        fun launch(context: Context, title: String, url: String) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra("extra_title", title)
                putExtra("extra_url", url)
                // This flag lets callers pass a non-activity context, which startActivity would
                // otherwise reject.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
