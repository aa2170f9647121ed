/*
 * Base activity that gets its Dagger members from the application-level host and exposes the
 * resulting injector to children such as fragments.
 */
package com.dorrimex.android.news.ui

import android.os.Bundle
import com.dorrimex.android.common.activity.SportyBaseActivity
import app.activity2.HostProvider as NewsComponentProvider
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * [SportyBaseActivity] for this project.
 */
open class BaseNewsActivity : SportyBaseActivity(), HasAndroidInjector {

    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Injection must run before super.onCreate, since fragments restored there may ask
     * androidInjector() for their injector; the cast throws unless the application implements the
     * imported host provider.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as NewsComponentProvider)
            .activityHost
            .activityStream()
            .inject(this)
        super.onCreate(savedInstanceState)
    }
}
