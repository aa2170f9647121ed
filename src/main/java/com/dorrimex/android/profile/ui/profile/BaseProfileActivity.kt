package com.dorrimex.android.profile.ui.profile

import android.os.Bundle
import com.dorrimex.android.common.activity.SportyBaseActivity
import activityhost.ProviderHost as ProfileComponentProvider
import dagger.android.AndroidInjector as b_2
import dagger.android.DispatchingAndroidInjector as c_2
import dagger.android.HasAndroidInjector as e_2

open class BaseProfileActivity : SportyBaseActivity(), e_2 {


    lateinit var androidInjector: c_2<Any>


    override fun androidInjector(): b_2<Any> {
        return this.androidInjector
    }

    /**
     * Injection runs before super.onCreate so injected fields are ready if the base class or
     * restored fragments use them; the cast fails unless the application implements
     * ProfileComponentProvider.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (this.applicationContext as ProfileComponentProvider).provider().activityFlow().inject(this);
        super.onCreate(savedInstanceState)
    }
}
