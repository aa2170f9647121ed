/*
 * Shows the detail screen for one tennis match. Two WebViews load widget pages whose URLs come
 * from intent extras, and a star icon adds the match to favorites or removes it. onCreate inflates
 * the layout, wires the views and WebViews, registers observers on SportsViewModel and then asks
 * it to poll event data; results come back through onMatchResultChanged, onFavoriteAdded and
 * onFavoriteRemoved. The second widget gets cookies and a JavaScript bridge, and an age-verified
 * callback from that bridge prepares the page again and reloads it. The lifecycle callbacks pass
 * pause, resume and destroy to whichever WebViews exist.
 */
package com.dorrimex.android.livescore.ui.list

import analytics3.Analytics
import analytics3.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.matchlist.BridgeCallback
import app.matchlist.JsBridge
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.ui.list.data.MyFavorItemRequest
import app.context.AppContext
import app.ui.binding.TennisMatchDetailBinding
import com.afollestad.materialdialogs.MaterialDialog
import im.delight.android.webview.AdvancedWebView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.model.EventData
import app.model.EventResult
import app.model.VoidResult
import session.UserSession
import common.ui.ToastHelper
import app.common.Throttler
import app.common.UrlOpener
import util.colorText
import app.livescore.viewmodel.SportsViewModel
import java.util.Locale
import app.ui.ext.show
import app.ui.ext.hide

class TennisDetailActivity : SportyBaseActivity() {

    private lateinit var binding: TennisMatchDetailBinding
    private lateinit var matchListViewModel: SportsViewModel
    private lateinit var groupWidgetView: AdvancedWebView

    private var widgetWebView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If inflation throws, the dialog is shown and the early return skips all setup. This
        // leaves matchListViewModel and groupWidgetView uninitialized, so the lifecycle methods
        // check groupWidgetView with isInitialized.
        try {
            binding = TennisMatchDetailBinding.inflate(layoutInflater)
            setContentView(binding.root)
        } catch (e: Exception) {
            showUnsupportedBrowserDialog()
            return
        }
        bindViews()
        // This must run before the poll below because observeViewModel is where matchListViewModel
        // is assigned. Polling first would throw on the uninitialized lateinit.
        observeViewModel()
        // Without a MATCH_EVENT_ID extra no poll starts, so onMatchResultChanged never updates the
        // favorite icon.
        intent?.getStringExtra("MATCH_EVENT_ID")?.let {
            matchListViewModel.pollEventData(it)
        }
    }

    override fun onDestroy() {
        if (::groupWidgetView.isInitialized) groupWidgetView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one; resumeTimers in onResume undoes it.
        widgetWebView?.pauseTimers()
        widgetWebView?.onPause()
        if (::groupWidgetView.isInitialized) groupWidgetView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        widgetWebView?.resumeTimers()
        widgetWebView?.onResume()
        if (::groupWidgetView.isInitialized) groupWidgetView.onResume()
    }

    /**
     * Receives callbacks from the JsBridge attached in prepareWebViewFor. It keeps the WebView,
     * the activity and the prepared URL so that it can reload that same page.
     */
    private class WebAuthCallback(
        private val view: WebView,
        private val activity: TennisDetailActivity,
        private val url: String
    ) : BridgeCallback {
        /**
         * Each callback instance has its own Throttler, so every page preparation starts with
         * fresh throttling state for opening links.
         */
        private val dialogHelper = Throttler()

        override fun onAgeVerified(isAgeVerified: Boolean) {
            if (isAgeVerified) {
                // Running preparation again refreshes the cookies before the reload, which picks
                // up a token if the user has logged in since. It also attaches a fresh bridge and
                // callback. A false result does nothing.
                activity.prepareWebViewFor(url, view)
                view.loadUrl(url)
            }
        }

        override fun onOpenWebLink(url: String) {
            dialogHelper.throttle {
                UrlOpener.openUrl(activity, url, activity.supportFragmentManager)
            }
        }

        override fun onError(message: String) {
            ToastHelper.showToast(message)
        }
    }

    // Passes the app version and the session token to the page as cookies, then exposes the JS bridge.
    private fun prepareWebViewFor(url: String, view: WebView) {
        val cookieManager = CookieManager.getInstance()
        val versionName = AppContext.getCached("version_name")
        cookieManager.setCookie(url, "ANDROID_APP_VERSION=$versionName")
        // The cookie is first set to a blank value so that a token from an earlier session is
        // overwritten when the user is logged out. For a logged-in user, the next line replaces
        // the blank with the access token.
        cookieManager.setCookie(url, "sporty= ")
        UserSession.takeIf { it.isLoggedIn() }?.let {
            cookieManager.setCookie(url, "sporty=${it.accessToken}")
        }

        val webAuthCallback = WebAuthCallback(view, this, url)
        // Page scripts reach the bridge under the name AndroidApp. An injected object only becomes
        // visible after the next page load, which is why every caller loads the URL after this.
        view.addJavascriptInterface(JsBridge(this, webAuthCallback), "AndroidApp")
    }

    private fun onMatchResultChanged(eventData: EventResult) {
        // The loader is dismissed for both outcomes, and a Failure leaves the icon as it was.
        loadingDialog.dismiss()
        when (eventData) {
            is EventResult.Success -> updateFavoriteButton(eventData.eventData)
            is EventResult.Failure -> {}
        }
    }

    private fun onFavoriteToggleClicked(eventData: EventData, view: View) {
        // The flag on eventData is flipped before the request completes. The icon's click listener
        // captured this same object, so the next tap takes the opposite branch. The image itself
        // only changes in onFavoriteAdded or onFavoriteRemoved.
        if (eventData.myFavorite) {
            loadingDialog.show()
            eventData.myFavorite = false
            // A null eventId is sent as an empty string.
            matchListViewModel.deleteMyFavorMatch2(matchID = eventData.eventId ?: "")
        } else {
            loadingDialog.show()
            eventData.myFavorite = true
            val item = MyFavorItemRequest(
                eventId = eventData.eventId ?: "",
                sportId = eventData.fixtureSportId ?: ""
            )
            matchListViewModel.addMyFavorMatch2(item)
        }
    }

    private fun onBackClicked(ignoredView: View) {
        finish()
    }

    private fun onMyFavoriteClicked(view: View) { }

    private fun showUnsupportedBrowserDialog() {
        MaterialDialog(this).apply {
            // This ties the dialog to the activity's lifecycle, so it is dismissed when the
            // activity is destroyed.
            lifecycleOwner(this@TennisDetailActivity)
            title(R.string.slc_unsupported_browser)
            message(
                text = colorText(
                    this@TennisDetailActivity,
                    "${getString(R.string.slc_update_browser)}",
                    R.color.black_80
                )
            )
            positiveButton(
                text = colorText(
                    this@TennisDetailActivity,
                    "${getString(R.string.scw_got_it)}",
                    R.color.sporty_green
                )
            ) {
                // Closing is the only way forward because onCreate skipped all setup after the
                // failed inflate.
                finish()
            }
            show()
        }
    }


    private fun isMatchEnded(eventData: EventData): Boolean {
        // Lowercasing lets "Ended" or "FINISHED" match. A null status gives false, so the icon
        // stays visible.
        val status = eventData.eventStatus?.lowercase(Locale.getDefault())
        return status == "ended" || status == "finished"
    }

    private fun updateFavoriteButton(eventData: EventData) {
        val matchEnded = isMatchEnded(eventData)
        // For example, a status of "Finished" sets the icon to GONE, and it is not clickable.
        if (matchEnded) {
            binding.myFavoriteMatchIcon.visibility = View.GONE
        } else {
            binding.myFavoriteMatchIcon.visibility = View.VISIBLE
            binding.myFavoriteMatchIcon.setImageResource(
                if (eventData.myFavorite) R.drawable.slc_ic_star else R.drawable.slc_ic_unstar
            )
            // This replaces the listener set in bindViews, and it captures this eventData for the
            // toggle.
            binding.myFavoriteMatchIcon.setOnClickListener {
                onFavoriteToggleClicked(eventData, it)
            }
        }
    }

    private fun bindViews() {
        // The found views take their types from the fields, and groupWidgetView is an
        // AdvancedWebView.
        widgetWebView = findViewById(R.id.widget_view)
        groupWidgetView = findViewById(R.id.group_widget_view)

        findViewById<ImageView>(R.id.back_icon).setOnClickListener { onBackClicked(it) }
        findViewById<ImageView>(R.id.my_favorite_match_icon).setOnClickListener { onMyFavoriteClicked(it) }

        // The first widget only gets JavaScript, the default clients and no cache. It gets no
        // cookies and no bridge.
        intent?.getStringExtra("LIVESCORE_WIDGET_URL")?.let { widgetUrl ->
            widgetWebView?.apply {
                settings.javaScriptEnabled = true
                webChromeClient = WebChromeClient()
                webViewClient = WebViewClient()
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
            }
            widgetWebView?.loadUrl(widgetUrl)
        }

        loadSportyWidget(intent)
    }

    private fun loadSportyWidget(intent: Intent) {
        val url = intent.getStringExtra("LIVESCORE_SPORTY_WIDGET_URL")
        if (url != null) {
            val webView = groupWidgetView
            // Settings and the bridge are applied before loadUrl, because the bridge is only
            // visible to pages loaded after it is added.
            configureWebView(webView)
            prepareWebViewFor(url, webView)
            webView.loadUrl(url)
        }
    }

    private fun configureWebView(view: WebView) {
        view.apply {
            // The WebView does not take focus. The page is laid out at its viewport width and
            // zoomed out to fit the screen.
            isFocusable = false
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.apply {
                useWideViewPort = true
                loadWithOverviewMode = true
            }
        }
    }

    /**
     * A Failure shows the error text and leaves the icon unchanged. Empty means success: it logs
     * the analytics event, shows a toast and sets the filled star.
     */
    private fun onFavoriteAdded(voidResult: VoidResult) {
        loadingDialog.dismiss()
        when (voidResult) {
            is VoidResult.Failure -> ToastHelper.showMessage(voidResult.error.message)
            is VoidResult.Empty -> {
                Analytics.dispatch(AnalyticsEvent.FAVORITE_MATCHES_ADDED)
                ToastHelper.showToast(getString(R.string.slc_add_my_favor))
                binding.myFavoriteMatchIcon.setImageResource(R.drawable.slc_ic_star)
            }
        }
    }

    /**
     * This mirrors onFavoriteAdded for removal and sets the empty star on success.
     */
    private fun onFavoriteRemoved(voidResult: VoidResult) {
        loadingDialog.dismiss()
        when (voidResult) {
            is VoidResult.Failure -> ToastHelper.showMessage(voidResult.error.message)
            is VoidResult.Empty -> {
                Analytics.dispatch(AnalyticsEvent.FAVORITE_MATCHES_REMOVED)
                ToastHelper.showToast(getString(R.string.slc_delete_my_favor))
                binding.myFavoriteMatchIcon.setImageResource(R.drawable.slc_ic_unstar)
            }
        }
    }

    /**
     * ViewModelProvider returns the same SportsViewModel across configuration changes. The
     * observers only deliver while this activity is started and are removed when it is destroyed.
     */
    private fun observeViewModel() {
        matchListViewModel = ViewModelProvider(this).get(SportsViewModel::class.java)
        matchListViewModel.eventData.observe(this) { onMatchResultChanged(it) }
        matchListViewModel.myFavorMatches.observe(this) { onFavoriteAdded(it) }
        matchListViewModel.favorMatchDeletion.observe(this) { onFavoriteRemoved(it) }
    }
}
