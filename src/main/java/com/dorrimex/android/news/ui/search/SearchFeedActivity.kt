/*
 * Wires the search bar to SearchSuggestionViewModel and switches the screen between the result
 * pages and the history. The suggestions stream both records a query and decides which part shows,
 * and the count stream turns the pager. History lives in memory as a list and in NewsSearchStore
 * as a JSON array string, rewritten whole on each change.
 */
package com.dorrimex.android.news.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import app.news.adapter.SearchPagerAdapter
import app.news.feed3.SearchSuggestionViewModel
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.ui.FlowLayout
import com.dorrimex.android.common.ui.ItemAdapter
import com.dorrimex.android.common.widget.SimpleSearchAppBar
import com.dorrimex.android.news.R
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import news.binding.SearchFeedBinding
import newsearch.NewsSearchStore

/**
 * News and spray search, opened from the news tab. A query typed (three letters or more, after a
 * pause) or submitted goes through SearchSuggestionViewModel to every result page of
 * SearchPagerAdapter (all, sprays, articles, videos); a section header tapped on the "all" page
 * turns to that type's page. The last ten queries, newest first, are kept in the search
 * preferences (NewsSearchStore) and offered while the field is empty.
 */
class SearchFeedActivity : SportyBaseActivity() {

    private lateinit var binding: SearchFeedBinding
    private val suggestionViewModel: SearchSuggestionViewModel by viewModels()
    /**
     * Newest first, and at most ten after remember. Each change needs a new HistoryAdapter because
     * the adapter copies the list.
     */
    private val history = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchFeedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val pages = SearchPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = pages
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = pages.getTabTitle(position)
        }.attach()

        with(binding.searchAppBar) {
            buttonClickListener = SimpleSearchAppBar.BackClickListener { finish() }
            searchQueryTextListener = object : SearchView.OnQueryTextListener {
                // Returning true marks the submit as handled, so SearchView does nothing further
                // with it. The query is trimmed first, so " goal " becomes "goal".
                override fun onQueryTextSubmit(query: String?): Boolean {
                    getSearchView().clearFocus()
                    suggestionViewModel.submitQuery(query.orEmpty().trim())
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Null, empty or whitespace-only text clears the query instead of searching an
                    // empty string.
                    if (newText.isNullOrBlank()) {
                        suggestionViewModel.clearQuery()
                    } else {
                        suggestionViewModel.submitQuery(newText.trim())
                    }
                    return true
                }
            }
            expandSearch()
        }

        // A non-empty query enters the history and shows the results; an empty one returns to the
        // history view.
        suggestionViewModel.suggestions.observe(this) { query ->
            if (query.isNotEmpty()) remember(query)
            showResults(query.isNotEmpty())
        }
        // The emitted count is used directly as the page index.
        suggestionViewModel.count.observe(this) { binding.viewPager.currentItem = it }

        // An empty stored string is what loadHistory reads as no history, and the container hides
        // because the list is now empty.
        binding.clearText.setOnClickListener {
            history.clear()
            NewsSearchStore.setJsonBody("")
            showResults(false)
        }
        // setQuery with submit set to true runs onQueryTextSubmit, so a tapped entry searches as
        // if it had been typed and sent.
        binding.flowLayout.setOnItemClickListener { view, _, _ ->
            binding.searchAppBar.getSearchView().setQuery((view as TextView).text, true)
        }
        // Loading comes first so that showResults(false) knows whether there is any history to
        // show.
        loadHistory()
        showResults(false)
    }

    /** Results once a query is searched; otherwise the history, when there is one. */
    private fun showResults(searched: Boolean) {
        binding.tabLayout.isVisible = searched
        binding.viewPager.isVisible = searched
        binding.historyContainer.isVisible = !searched && history.isNotEmpty()
    }

    private fun loadHistory() {
        val json = NewsSearchStore.getJsonBody()
        // Each stored element is read as a string, in the newest-first order remember wrote them.
        if (json.isNotEmpty()) JsonParser.parseString(json).asJsonArray.forEach { history.add(it.asString) }
        binding.flowLayout.setAdapter(HistoryAdapter(history))
    }

    private fun remember(query: String) {
        // For example, [a, b, c] with b gives [b, a, c]. An eleventh entry drops the oldest one
        // from the end.
        history.remove(query)
        history.add(0, query)
        while (history.size > 10) history.removeAt(history.size - 1)
        NewsSearchStore.setJsonBody(JsonArray().apply { history.forEach { add(it) } }.toString())
        binding.flowLayout.setAdapter(HistoryAdapter(history))
    }

    private class HistoryAdapter(items: List<String>) : ItemAdapter<String>(ArrayList(items)) {
        /**
         * The item layout's root must be a TextView. It is inflated without a parent and filled
         * with the query.
         */
        override fun createView(parent: FlowLayout, index: Int, item: String): View =
            (LayoutInflater.from(parent.context).inflate(R.layout.sns_search_history_item, null, false) as TextView)
                .apply { text = item }
    }

    object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchFeedActivity::class.java))
        }
    }
}
