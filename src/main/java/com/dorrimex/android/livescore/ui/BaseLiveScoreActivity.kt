package com.dorrimex.android.livescore.ui

import com.dorrimex.android.common.activity.SportyBaseActivity
import dagger.android.DispatchingAndroidInjector

/** Base of the live-score detail screens, which show SportyBaseActivity's loading indicator while their lists load. */
abstract class BaseLiveScoreActivity : SportyBaseActivity() {
    /** Set by the app's Dagger graph (livescoreui.LiveScoreInjection) for the screen's share sheet. */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
}
