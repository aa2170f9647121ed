/*
 * Gives the live-score screens a Dagger injector for their fragments, injected from the activity
 * component before the activity's own creation runs.
 */
package com.dorrimex.android.livescore.ui

import android.os.Bundle
import app.activity.ActivityComponentProvider
import com.dorrimex.android.common.activity.SportyBaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/** Base of the live-score detail screens, which show SportyBaseActivity's loading indicator while their lists load. */
abstract class BaseLiveScoreActivity : SportyBaseActivity(), HasAndroidInjector {
    /** Set by the app's Dagger graph (livescoreui.LiveScoreInjection) for the screen's share sheet. */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Hands fragments the injected dispatcher; if maybeInject left the field unset, this call
     * throws because the property is lateinit.
     */
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so restored fragments find their injector; the graph binds
        // the team and league screens only.
        (application as ActivityComponentProvider).getActivityComponent().getActivityHolder().maybeInject(this)
        super.onCreate(savedInstanceState)
    }
}
