package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.di.DaggerViewModelFactory as ViewModelFactory
import app.sheets.BaseViewBindingFragment
import app.state.ImageStatus
import common.ui.ToastHelper
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

abstract class BaseViewModelFragment<VIEW_MODEL : ViewModel, VB : androidx.viewbinding.ViewBinding>(
    inflate: (inflater: LayoutInflater, parent: ViewGroup?, hasParent: Boolean) -> VB
) : BaseViewBindingFragment<VB>(inflate), HasAndroidInjector {

    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector() = childFragmentInjector

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Injection runs before super.onAttach so the injected members are set before any base-class
     * attach logic can touch them.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    abstract fun createViewModel() : VIEW_MODEL

    abstract fun bindViewModel(viewModel: VIEW_MODEL)

    /**
     * The view model is created and bound only after the view exists, once per view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(createViewModel())
    }

    /** The factory that the view models of this screen come from. */
    protected fun provideExtras() = viewModelFactory

    protected fun showError(message: String) = ToastHelper.showMessage(message)

    /**
     * Runs the callback for a paged load's state: Idle when a page starts loading, Loading when the
     * first page came back empty, Success when it has rows, Error when it failed.
     */
    protected fun handleResult(
        state: ImageStatus,
        onInitial: () -> Unit = {},
        onSuccess: () -> Unit = {},
        onEmpty: () -> Unit = {},
        onLoading: () -> Unit = {},
        onFailure: (Throwable) -> Unit = {}
    ) {
        when (state) {
            ImageStatus.Idle -> onInitial()
            ImageStatus.Success -> onSuccess()
            ImageStatus.Loading -> { onLoading(); onEmpty() }
            is ImageStatus.Error -> onFailure(state.throwable)
        }
    }

    /** The same, for screens that only show and hide their loading indicator. */
    protected fun handleNetworkState(
        state: ImageStatus,
        onLoading: () -> Unit,
        onDone: () -> Unit,
        onEmpty: () -> Unit = {},
        onError: () -> Unit = {}
    ) = handleResult(state, onLoading, onDone, onEmpty, onDone) { onDone(); onError() }

    /** Runs the callback for a request's state: loading, then done with its data or its error. */
    protected fun <T> handleState(
        state: status.ImageStatus<T>,
        onLoading: () -> Unit,
        onDone: () -> Unit,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit = { showError(it.message.orEmpty()) }
    ) {
        when (state) {
            is status.ImageStatus.Loading -> onLoading()
            is status.ImageStatus.Success -> { onDone(); onSuccess(state.data) }
            is status.ImageStatus.Loaded -> { onDone(); onSuccess(state.data) }
            is status.ImageStatus.Error -> { onDone(); onError(state.throwable) }
            else -> {}
        }
    }
}
