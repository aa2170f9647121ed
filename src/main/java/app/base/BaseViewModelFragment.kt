package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel as w0_2
import app.di.ViewModelFactory
import app.sheets.BaseViewBindingFragment
import dagger.android.DispatchingAndroidInjector as c_2
import dagger.android.HasAndroidInjector as e_2

abstract class BaseViewModelFragment<VIEW_MODEL : w0_2, VB : androidx.viewbinding.ViewBinding>(
    inflate: (inflater: LayoutInflater, parent: ViewGroup?, hasParent: Boolean) -> VB
) : BaseViewBindingFragment<VB>(inflate), e_2 {

    lateinit var childFragmentInjector: c_2<Any>

    override fun k() = childFragmentInjector

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Injection runs before super.onAttach so the injected members are set before any base-class
     * attach logic can touch them.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.b(this)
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

}
