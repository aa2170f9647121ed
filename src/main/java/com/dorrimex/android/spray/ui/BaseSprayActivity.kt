package com.dorrimex.android.spray.ui

import android.os.Bundle
import com.dorrimex.android.common.activity.SportyBaseActivity
import app.di.SprayComponentProvider
import app.di.DaggerViewModelFactory as ViewModelFactory
import dagger.android.DispatchingAndroidInjector as ActivityLookup
import dagger.android.HasAndroidInjector

open class BaseSprayActivity : SportyBaseActivity(), HasAndroidInjector {

    lateinit var androidInjector: ActivityLookup<Any>
    lateinit var viewModelFactory: ViewModelFactory

    override fun androidInjector(): ActivityLookup<Any> {
        return requireInjector()
    }

    /**
     * Injection runs before super.onCreate so the injected fields are already set when
     * super.onCreate restores fragments that may read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws ClassCastException if the application does not implement SprayComponentProvider.
        val component = (applicationContext as SprayComponentProvider).sprayComponent()
        component.activityHolder.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Throws if called before onCreate has run the injection.
     */
    fun requireInjector(): ActivityLookup<Any> {
        return androidInjector
    }

}
