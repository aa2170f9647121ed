/*
 * Routes intents and tab-bar taps to one tab index, then shows that tab's fragment and hides the
 * others in a single transaction. A fresh start and each new intent read the tab, a notification
 * analytics event, a post and a deeplink from the extras. A restart reads only the saved tab
 * index, since the fragment manager brings the fragments back.
 */
package com.dorrimex.android.ui.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import analytics3.Analytics
import analytics3.AnalyticsEvent
import app.chat.ChatListFragment
import app.profile.ui.MyProfileFragment
import app.matchlist.MatchFragment
import app.news.feed.NewsTabFragment
import app.playback.PlaybackListener
import com.dorrimex.android.R
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.data.SimplePost
import com.google.android.material.bottomnavigation.BottomNavigationView
import navigation.ChatNavigator
import timber.log.Timber
import app.captcha.ImageBoConfigRepo
import app.di3.AppComponentProvider
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import viewmodel.HomeViewModel

/**
 * The app's main screen: a bar of tabs (0 live scores, 1 news and sprays, 3 chat list, 4 own
 * profile) over the selected tab's content, each tab's fragment kept while the activity lives. Opened from the launcher, from notifications and from
 * OPEN_HOME intents, which may ask for a tab, a post, a deeplink or the spray list.
 */
class HomeActivity : SportyBaseActivity(), HasAndroidInjector {

    private lateinit var tabBar: BottomNavigationView

    /** Set by the app's Dagger graph (homeui.HomeActivityInjection). */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var viewModel: HomeViewModel
    lateinit var imageBoConfigRepo: ImageBoConfigRepo

    /** Index of the tab on screen, as callers count tabs in key_tab_index. */
    var selectedTab = TAB_LIVE_SCORES
        private set

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so restored fragments find their injector.
        (application as AppComponentProvider).activityComponent3.activityProvider.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity)
        tabBar = findViewById(R.id.home_tab_bar)
        // getValue throws for a menu id that is not a key of TABS, so each bar item needs an entry
        // there.
        tabBar.setOnItemSelectedListener { item ->
            selectedTab = TABS.getValue(item.itemId)
            showTab(selectedTab)
            true
        }
        // On a fresh start the intent picks the tab before it is shown. The match intent is read
        // after showTab, so the live-score fragment may already exist.
        if (savedInstanceState == null) {
            handleIntent(intent)
            showTab(selectedTab)
            openMatch(intent)
        } else {
            // The fragments come back with their shown and hidden state, so no showTab runs here.
            selectedTab = savedInstanceState.getInt("home_selected_tab", TAB_LIVE_SCORES)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("home_selected_tab", selectedTab)
    }

    /**
     * The new intent replaces getIntent() and is read like a first one. There is no direct showTab
     * call, so a tab change comes only from setting the bar's selected item.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
        openMatch(intent)
    }

    /** A match notification's intent (its event and sport) opens the match through the live-score tab. */
    private fun openMatch(intent: Intent) {
        (supportFragmentManager.findFragmentByTag("home_tab_$TAB_LIVE_SCORES") as? MatchFragment)?.openMatchFromIntent(intent)
    }

    /**
     * The spray flag wins over key_tab_index; without either, the current tab is kept.
     */
    private fun handleIntent(intent: Intent) {
        val tab = if (intent.getBooleanExtra("key_navigate_to_spray_fragments", false)) {
            TAB_NEWS
        } else {
            intent.getIntExtra("key_tab_index", selectedTab)
        }
        // An index without a tab leaves the current tab on screen.
        TABS.entries.firstOrNull { it.value == tab }?.let { tabBar.selectedItemId = it.key }
        // The news tab turns to its spray feeds' latest page when it is asked for them.
        if (intent.getBooleanExtra("key_navigate_to_spray_fragments", false)) {
            (supportFragmentManager.findFragmentByTag("home_tab_$TAB_NEWS") as? PlaybackListener)?.onHide()
        }

        // Each of these three actions runs only when its extra is present and, for the event and
        // the post, of the expected type.
        notificationEvent(intent)?.let { Analytics.dispatch(it) }
        post(intent)?.let { ChatNavigator.openSimplePost(it) }
        intent.getStringExtra("key_navigate_to_home_deeplink")?.let { openDeeplink(it) }
    }

    /** Puts the tab's fragment on screen; a tab keeps its fragment while the activity lives. */
    private fun showTab(tab: Int) {
        // For example, tab 3 uses the tag "home_tab_3". An index with no fragment class returns
        // before any transaction starts.
        val tag = "home_tab_$tab"
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: when (tab) {
            TAB_LIVE_SCORES -> MatchFragment()
            TAB_NEWS -> NewsTabFragment()
            TAB_CHAT -> ChatListFragment()
            TAB_PROFILE -> MyProfileFragment()
            else -> return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Every other home tab fragment is hidden, not removed, so its state survives. The chosen
        // one is shown, or added the first time.
        supportFragmentManager.fragments.filter { it.tag?.startsWith("home_tab_") == true && it !== fragment }
            .forEach { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.home_tab_content, fragment, tag)
        // commitNow applies the change at once, so a findFragmentByTag right after, as in
        // openMatch, sees the fragment.
        transaction.commitNow()
    }

    /**
     * From API 33 the typed lookup is used. Older versions cast instead, so an extra of another
     * type gives null.
     */
    @Suppress("DEPRECATION")
    private fun notificationEvent(intent: Intent): AnalyticsEvent? =
        if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra("NOTIFICATION", AnalyticsEvent::class.java)
        else intent.getSerializableExtra("NOTIFICATION") as? AnalyticsEvent

    @Suppress("DEPRECATION")
    private fun post(intent: Intent): SimplePost? =
        if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("key_posit_item", SimplePost::class.java)
        else intent.getParcelableExtra("key_posit_item")

    /** Deeplinks open inside the app; one that no screen of the app handles is dropped. */
    private fun openDeeplink(deeplink: String) {
        // setPackage limits the lookup to this app's own screens, and an unhandled link is only
        // logged as a warning.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(packageName))
        } catch (e: ActivityNotFoundException) {
            Timber.tag("app.example.common").w(e, "no screen for deeplink %s", deeplink)
        }
    }

    companion object {
        const val TAB_LIVE_SCORES = 0
        const val TAB_NEWS = 1
        const val TAB_CHAT = 3
        const val TAB_PROFILE = 4

        /**
         * Maps bar item ids to tab indexes and is searched in both directions. The indexes match
         * the key_tab_index values that callers send.
         */
        private val TABS = linkedMapOf(
            R.id.home_tab_live_scores to TAB_LIVE_SCORES,
            R.id.home_tab_news to TAB_NEWS,
            R.id.home_tab_chat to TAB_CHAT,
            R.id.home_tab_profile to TAB_PROFILE
        )
    }
}
