/*
 * Base activity for the profile screens: it runs Dagger injection from the application's provider
 * component and hands the injected dispatcher to child components through HasAndroidInjector.
 */
package com.dorrimex.android.profile.ui.profile

import android.os.Bundle
import com.dorrimex.android.common.activity.SportyBaseActivity
import activityhost.ProviderHost as ProfileComponentProvider
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

open class BaseProfileActivity : SportyBaseActivity(), HasAndroidInjector {


    lateinit var androidInjector: DispatchingAndroidInjector<Any>


    override fun androidInjector(): AndroidInjector<Any> {
        return this.androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (this.applicationContext as ProfileComponentProvider).provider().activityFlow().inject(this);
        super.onCreate(savedInstanceState)
    }
}
