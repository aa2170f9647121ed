package com.dorrimex.android.livescore.ui.list

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import app.livescore.viewmodel.SportsViewModel
import app.model.EventData
import app.model.EventResult
import app.model.VoidResult
import app.ui.binding.MatchDetailBinding
import com.bumptech.glide.Glide
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.ui.BaseLiveScoreActivity
import com.dorrimex.android.livescore.ui.list.data.MyFavorItemRequest
import common.ui.ToastHelper
import ext.normalizeStatus

/**
 * A match's screen (every sport but tennis): the score board of the event MATCH_EVENT_ID, the
 * follow star, and the live-statistics widget of LIVESCORE_WIDGET_URL under it.
 */
class MatchDetailActivity : BaseLiveScoreActivity() {
    private val binding by lazy { MatchDetailBinding.inflate(layoutInflater) }
    private lateinit var matchListViewModel: SportsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.backIcon.setOnClickListener { finish() }
        binding.leagueName.text = intent.getStringExtra("MATCH_LEAGUE")
        intent.getStringExtra("LIVESCORE_WIDGET_URL")?.takeIf { it.isNotEmpty() }?.let { url ->
            binding.widgetView.settings.javaScriptEnabled = true
            binding.widgetView.webChromeClient = WebChromeClient()
            binding.widgetView.webViewClient = WebViewClient()
            binding.widgetView.loadUrl(url)
        }

        matchListViewModel = ViewModelProvider(this).get(SportsViewModel::class.java)
        matchListViewModel.eventData.observe(this) { onEventResult(it) }
        matchListViewModel.myFavorMatches.observe(this) { onFavoriteChanged(it, true) }
        matchListViewModel.favorMatchDeletion.observe(this) { onFavoriteChanged(it, false) }
        intent.getStringExtra("MATCH_EVENT_ID")?.let {
            loadingDialog.show()
            matchListViewModel.pollEventData(it)
        }
    }

    override fun onDestroy() {
        binding.widgetView.onDestroy()
        super.onDestroy()
    }

    private fun onEventResult(result: EventResult) {
        loadingDialog.dismiss()
        when (result) {
            is EventResult.Success -> showEvent(result.eventData)
            is EventResult.Failure -> ToastHelper.showMessage(result.error.message)
        }
    }

    private fun showEvent(event: EventData) {
        binding.homeTeamName.text = event.fixtureHomeTeamName
        binding.awayTeamName.text = event.fixtureAwayTeamName
        binding.gameScore.text = event.eventScore?.takeIf { it.isNotEmpty() }?.replace(":", " - ") ?: "-"
        binding.gamePeriod.text = event.eventStatus
        Glide.with(this).load(event.homeLogoUri.orEmpty()).placeholder(R.drawable.slc_detail_home_icon).into(binding.homeTeamIcon)
        Glide.with(this).load(event.awayLogoUri.orEmpty()).placeholder(R.drawable.slc_detail_away_icon).into(binding.awayTeamIcon)

        val ended = event.eventStatus?.let { normalizeStatus(it) } in setOf("ended", "finished")
        binding.myFavoriteMatchIcon.visibility = if (ended) View.GONE else View.VISIBLE
        binding.myFavoriteMatchIcon.setImageResource(if (event.myFavorite) R.drawable.slc_ic_star else R.drawable.slc_ic_unstar)
        binding.myFavoriteMatchIcon.setOnClickListener {
            loadingDialog.show()
            event.myFavorite = !event.myFavorite
            if (event.myFavorite) {
                matchListViewModel.addMyFavorMatch2(MyFavorItemRequest(eventId = event.eventId ?: "", sportId = event.fixtureSportId ?: ""))
            } else {
                matchListViewModel.deleteMyFavorMatch2(event.eventId ?: "")
            }
        }
    }

    private fun onFavoriteChanged(result: VoidResult, added: Boolean) {
        loadingDialog.dismiss()
        when (result) {
            is VoidResult.Failure -> ToastHelper.showMessage(result.error.message)
            is VoidResult.Empty -> {
                ToastHelper.showToast(getString(if (added) R.string.slc_add_my_favor else R.string.slc_delete_my_favor))
                binding.myFavoriteMatchIcon.setImageResource(if (added) R.drawable.slc_ic_star else R.drawable.slc_ic_unstar)
            }
        }
    }
}
