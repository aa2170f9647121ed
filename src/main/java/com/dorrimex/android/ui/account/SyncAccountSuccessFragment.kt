/*
 * Shows a confirmation screen and reports the next destination through the activity-scoped
 * SharedSprayViewModel. Creating the view posts SyncDestination.HomeDelay, while the confirm
 * button or the back key posts SyncDestination.Home.
 */
package com.dorrimex.android.ui.account

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import app.sheets.BaseFragment
import com.dorrimex.android.R
import home.action.HomeAction as SyncDestination
import app.spray.viewmodel.SharedSprayViewModel

class SyncAccountSuccessFragment : BaseFragment(2131493021),
    View.OnClickListener {

    /**
     * Scoped to the host activity, so other components of that activity observe the same spray
     * data.
     */
    private val viewModel by activityViewModels<SharedSprayViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnConfirm = view.findViewById<View>(R.id.btn_confirm)
        btnConfirm.setOnClickListener(this)
        viewModel.setSprayData(SyncDestination.HomeDelay)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, the enabled callback replaces default back handling
        // only while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.setSprayData(SyncDestination.Home)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> {
                viewModel.setSprayData(SyncDestination.Home)
            }
        }
    }
}
