/*
 * Reuses the new-post screen to edit an existing spray. The spray arrives as JSON in the activity
 * intent, is handed to the view model, and fills the text field and toolbar title. bindViewModel
 * runs the setup in order: load from the intent, attach click listeners, then observe view model
 * data tied to the view lifecycle. A linked respray is shown in a one-item list with its own
 * cancel button, and an unavailable notice has a separate cancel. Each cancel hides its views and
 * detaches the link in the view model.
 */
package com.dorrimex.android.spray.ui.newspray.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray
import app.spray.binding.FeedScreen
import app.feed.adapter.SprayAdapter
import app.ui.ext.ViewUtils
import app.fendabex.SprayPostViewModel

class EditSprayFragment : NewSprayFragment() {

    /**
     * Created lazily on first use with the RESPRAY screen type. Its subscriptions are released in
     * onDestroyView.
     */
    private val adapter by lazy { SprayAdapter(FeedScreen.RESPRAY) }

    /**
     * A null value is ignored and leaves the respray views as they were. Each non-null spray is
     * appended to the adapter, not swapped in.
     */
    private val sprayObserver = Observer<Spray?> {
        if (it != null) {
            this.binding.rvRespray.also { list ->
                ViewUtils.show(list)
                list.setHasFixedSize(true)
                list.adapter = this.adapter
            }
            this.binding.resprayCancel.also { v ->
                ViewUtils.show(v)
            }
            this.adapter.appendSprays(listOf(it))
        }
    }

    /**
     * The Unit value carries no data. Each emission just shows the notice and its cancel button.
     */
    private val unavailableObserver = Observer<Unit> {
        ViewUtils.show(this.binding.unavailableCancel)
        ViewUtils.show(this.binding.viewUnavailable)
    }

    private fun observeViewModel() {
        val sprayViewModel = viewModel
        // Tying observers to viewLifecycleOwner stops them when the view is destroyed and keeps
        // them from piling up when the view is recreated.
        sprayViewModel.resprayData.observe(this.viewLifecycleOwner, this.sprayObserver)
        sprayViewModel.unavailableData.observe(this.viewLifecycleOwner, this.unavailableObserver)
    }

    override fun bindViewModel(viewModel: SprayPostViewModel) {
        super.bindViewModel(viewModel)
        this.loadSprayFromIntent()
        this.setClickListeners()
        this.observeViewModel()
    }

    private fun loadSprayFromIntent() {
        val json = this.activity?.intent?.getStringExtra("extra_spray")
        // Gson returns null for a null or empty string, so a missing extra skips the prefill and
        // the screen stays blank.
        val spray = com.google.gson.Gson().fromJson(json, Spray::class.java)
        if (spray != null) {
            this.saveSpray(spray)
            this.fillFields(spray)
        }
    }

    override fun onClick(v: View?) {
        // The superclass handles its own clicks first. The two ids below are only this screen's
        // cancel buttons.
        super.onClick(v)
        when (v?.id) {
            R.id.unavailable_cancel -> {
                ViewUtils.hide(this.binding.unavailableCancel)
                ViewUtils.hide(this.binding.viewUnavailable)
                this.viewModel.detachSpray()
                this.viewModel.setLinkAttached(false)
            }
            R.id.respray_cancel -> {
                ViewUtils.hide(this.binding.rvRespray)
                ViewUtils.hide(this.binding.resprayCancel)
                this.viewModel.clearLinkedSpray()
                this.viewModel.setLinkAttached(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.adapter.releaseSubscriptions()
    }

    private fun setClickListeners() {
        this.binding.resprayCancel.setOnClickListener(this)
        this.binding.unavailableCancel.setOnClickListener(this)
    }

    private fun saveSpray(spray: Spray) {
        this.viewModel.loadSpray(spray)
    }

    private fun fillFields(spray: Spray) {
        this.binding.toolbarTitle.text = getString(R.string.spr_edit_post)
        this.binding.txtPost.setText(spray.content ?: "")
        // Puts the cursor after the prefilled text. Null content becomes empty text with the
        // cursor at 0.
        this.binding.txtPost.setSelection((spray.content ?: "").length)
    }

}
