/*
 * Loads a stats page for either a team or a league into a web view, building the URL from
 * colon-separated ids passed as arguments. onViewCreated reads the arguments, configures the web
 * view and its client, subscribes to SelectedIdViewModel and then makes the first load, in that
 * order, because the loaders need both the ids and widgetView. loadLeague pushes a new league id
 * through the view model, and the observer then reloads the team URL with that id. The loading
 * dialog appears on the first load and closes when the page finishes, fails or the fragment
 * pauses.
 */
package app.matchlist

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import app.context.AppContext
import app.livescore.viewmodel.SelectedIdViewModel
import app.sheets.BaseFragment
import com.dorrimex.android.livescore.R
import im.delight.android.webview.AdvancedWebView

class OverviewWidgetFragment : BaseFragment(R.layout.fragment_overview) {
    private lateinit var widgetView: AdvancedWebView

    private var sportId: String? = null
    private var leagueId: String? = null
    private var teamId: String? = null
    private var widgetUrlType: Int? = null

    private val viewModel by viewModels<SelectedIdViewModel>()

    private fun readArguments() {
        arguments?.let {
            it.getString("MATCH_SPORT_ID")?.let { id -> sportId = id }

            // If the key is missing, getInt returns 0, and loadWidget then loads nothing, the same
            // as for any value other than 1 or 2.
            widgetUrlType = arguments?.getInt("widget_url_from")

            // 1: team detail widget, 2: league detail widget
            if (widgetUrlType == 1) {
                // The team page also reads LEAGUE_ID, because buildTeamUrl puts the league in its
                // query string.
                arguments?.getString("TEAM_ID")?.let { id ->
                    teamId = id
                }
                arguments?.getString("LEAGUE_ID")?.let { id ->
                    leagueId = id
                }
            } else if (widgetUrlType == 2) {
                arguments?.getString("LEAGUE_ID")?.let { id ->
                    leagueId = id
                }
            }

        }
    }

    override fun onDestroyView() {
        // Forwards the fragment lifecycle to AdvancedWebView here and in onPause and onResume; the
        // web view is torn down before the fragment's view is released.
        widgetView.onDestroy()
        super.onDestroyView()
    }

    override
    fun onPause() {
        widgetView.onPause()
        // Hides the dialog on pause, so it is not left showing over a pending load while the
        // fragment is in the background.
        if (loadingDialog.isShowing) {
            dismissLoading()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        widgetView.onResume()
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setupWebView(view)
        observeViewModel()
        loadWidget()
    }

    private fun observeViewModel() {
        // Each id that is emitted replaces leagueId and reloads the page.
        viewModel.selectedIdState.observe(viewLifecycleOwner) { leagueId ->
            updateWidgetUrl(leagueId)
        }
    }

    private fun updateWidgetUrl(leagueId: String?) {
        this.leagueId = leagueId
        // Uses buildTeamUrl for every selection. When teamId is absent, that method returns an
        // empty string, and that empty string is what gets loaded.
        val widgetUrl = buildTeamUrl(sportId ?:"", teamId ?: "", leagueId ?: "")
        widgetView.loadUrl(widgetUrl)
    }

    private fun setupWebView(view: View) {
        widgetView = view.findViewById<AdvancedWebView>(R.id.overview_webview).also { webView ->
            with(webView.settings) {
                javaScriptEnabled = true
                // Skips the cache so every load fetches fresh data; the wide viewport with
                // overview mode scales the page to the width of the view.
                cacheMode = WebSettings.LOAD_NO_CACHE
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            // Both onReceivedError overloads are overridden, the request-based one and the older
            // code-based one. Each hides the dialog and shows the error.
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    logd { "onPageFinished, url:$url" }
                    dismissLoading()
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    logd { "onPageStarted, url:$url" }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    logd { "onReceivedError, url:${request?.url}, error: ${error?.description}" }
                    dismissLoading()
                    // A null description makes showError fall back to a generic message.
                    showError(error?.description?.toString())
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    super.onReceivedError(
                        view,
                        errorCode,
                        description,
                        failingUrl
                    )
                    logd { "onReceivedError, url:$failingUrl, error: $description" }
                    dismissLoading()
                    showError(description)
                }
            }
        }
    }

    private fun loadWidget() {
        when (widgetUrlType) {
            1 -> {
                val teamWidgetUrl = buildTeamUrl(sportId ?: "", teamId ?: "", leagueId ?: "")
                logd { "KEY_SHOW_TEAM_DETAIL widget url:${teamWidgetUrl}" }
                widgetView.loadUrl(teamWidgetUrl)
                showLoading()
            }
            2 -> {
                val leagueWidgetUrl = buildLeagueUrl(sportId ?: "", leagueId ?: "")
                logd { "KEY_SHOW_LEAGUE_DETAIL widget url:${leagueWidgetUrl}" }
                widgetView.loadUrl(leagueWidgetUrl)
                showLoading()
            }
        }
    }

    /**
     * Keeps only the third colon-separated part of each id, so "sr:sport:2" becomes 2. An id with
     * fewer than three parts gives an empty segment but still yields a URL. An empty sportId or
     * leagueId returns an empty string instead.
     */
    private fun buildLeagueUrl(sportId: String, leagueId: String): String {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(leagueId)) return ""

        val sportIdArray = sportId.split(":")
        val realSportId = if (sportIdArray.size >= 3) {
            sportIdArray[2]
        } else ""

        val leagueIdArray = leagueId.split(":")
        val realLeagueId = if (leagueIdArray.size >= 3) {
            leagueIdArray[2]
        } else ""

        val url = if (sportId == "sr:sport:2") {
            "https://widgets.example/frame/liveStat/$realSportId/season.liveTable?uniqueTournamentId=$realLeagueId"
        } else {
            "https://widgets.example/frame/liveStat/$realSportId/season.liveTable?uniqueTournamentId=$realLeagueId"
        }

        return url
    }

    /**
     * Parses ids the same way as buildLeagueUrl, but only sportId and teamId are required. An
     * empty leagueId leaves uniqueTournamentId blank. "sr:sport:2" picks the team.basketball.info
     * path; any other sport picks team.info.
     */
    private fun buildTeamUrl(sportId: String, teamId: String, leagueId: String): String {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(teamId)) return ""

        val sportIdArray = sportId.split(":")
        val realSportId = if (sportIdArray.size >= 3) {
            sportIdArray[2]
        } else ""

        val teamIdArray = teamId.split(":")
        val realTeamId = if (teamIdArray.size >= 3) {
            teamIdArray[2]
        } else ""

        val leagueIdArray = leagueId.split(":")
        val realLeagueId = if (leagueIdArray.size >= 3) {
            leagueIdArray[2]
        } else ""

        val url = if (sportId == "sr:sport:2") {
            "https://widgets.example/frame/liveStat/$realSportId/team.basketball.info?teamUid=$realTeamId&uniqueTournamentId=$realLeagueId"
        } else {
            "https://widgets.example/frame/liveStat/$realSportId/team.info?teamUid=$realTeamId&uniqueTournamentId=$realLeagueId"
        }

        return url
    }

    fun showError(message: String?) {
        // Null and empty messages both show the scw_error_3 string.
        message.orEmpty().let {
            if (it.isEmpty()) {
                showToast(AppContext.getString(R.string.scw_error_3))
            } else {
                showToast(it)
            }
        }
    }

    /**
     * Only passes the id to the view model; the page reloads when selectedIdState emits.
     */
    fun loadLeague(leagueId: String) {
        viewModel.select(leagueId)
    }

}
