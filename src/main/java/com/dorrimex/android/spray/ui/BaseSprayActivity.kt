/*
 * Base activity for the spray screens. It injects its Dagger fields from the application's spray
 * component before the framework's onCreate runs, and exposes the injector to child components
 * through HasAndroidInjector. It also gives subclasses two helpers that turn a request's
 * ImageStatus into callback calls; they differ in which states they handle and in whether a
 * completion callback comes before the result.
 */
package com.dorrimex.android.spray.ui

import android.os.Bundle
import com.dorrimex.android.common.activity.SportyBaseActivity
import app.di.SprayComponentProvider
import app.di.DaggerViewModelFactory as ViewModelFactory
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

open class BaseSprayActivity : SportyBaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return requireInjector()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws ClassCastException if the application does not implement SprayComponentProvider.
        val component = (applicationContext as SprayComponentProvider).sprayComponent()
        // Injection must come before super.onCreate, because anything that calls androidInjector()
        // during it would otherwise reach an uninitialized lateinit field and throw.
        component.activityHolder.inject(this)
        super.onCreate(savedInstanceState)
    }

    fun requireInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    /** Runs the callback for a request's state: loading, then complete with its data or its error. */
    protected fun <T> render(
        status: status.ImageStatus<T>,
        onLoading: () -> Unit,
        onComplete: () -> Unit,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Idle and Reset fall to the empty else branch, so no callback runs for them; in the other
        // completed cases onComplete runs before the data or error callback.
        when (status) {
            is status.ImageStatus.Loading -> onLoading()
            is status.ImageStatus.Success -> { onComplete(); onSuccess(status.data) }
            is status.ImageStatus.Loaded -> { onComplete(); onSuccess(status.data) }
            is status.ImageStatus.Error -> { onComplete(); onError(status.throwable) }
            else -> {}
        }
    }

    /** The same for screens that also tell a reset apart (onError) from a failed request. */
    protected fun <T> handleResource(
        status: status.ImageStatus<T>,
        onIdle: () -> Unit,
        onError: () -> Unit,
        onSuccess: (T) -> Unit,
        onShowLoading: () -> Unit = {},
        onUnexpectedError: (Throwable) -> Unit
    ) {
        when (status) {
            is status.ImageStatus.Idle -> onIdle()
            is status.ImageStatus.Reset -> onError()
            is status.ImageStatus.Loading -> onShowLoading()
            is status.ImageStatus.Success -> onSuccess(status.data)
            is status.ImageStatus.Loaded -> onSuccess(status.data)
            is status.ImageStatus.Error -> onUnexpectedError(status.throwable)
        }
    }
}
