/*
 * Edits the user's bio and finishes the host activity with the new text. onViewCreated reads the
 * starting value from the "profile_data" argument, caps input at 100 characters, and adds a
 * watcher that clears errors and enables saving only while the field has text. Saving shows the
 * loading dialog and calls the view model's updateStatus. The observed outcome either shows an
 * error on the field, or refreshes listeners and returns the text through setResult. Closing
 * compares the current text with initialBio and either returns at once or asks whether to discard.
 */
package profile.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.dialog.Dialog
import app.network.model.Result
import app.profile.EditProfileType
import app.refresh.RefreshBus
import app.settings.ProfileViewModel
import app.sheets.BaseFragment
import com.dorrimex.android.common.widget.BioEditText
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.edit.data.EditProfileData
import app.ui.ext.hide
import app.ui.ext.show

class BioEditFragment:BaseFragment(R.layout.pf_fragment_bio) {
    private val lengthFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
    private lateinit var bioInput: BioEditText
    private lateinit var viewModel: ProfileViewModel
    /**
     * Starting text used by onCloseRequested to detect edits; it is empty when no argument or
     * value was passed, so an untouched empty field counts as unchanged.
     */
    private lateinit var initialBio:String
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.getParcelable<EditProfileData>("profile_data")

       bioInput = view.findViewById(R.id.ed_bio)
        val saveTextView = view.findViewById<TextView>(R.id.tv_save)

        bioInput.setFilters(lengthFilters)
        initialBio = data?.value?.toString().orEmpty()

        if(!TextUtils.isEmpty(data?.value)) {
            bioInput.setText(data?.value)
        }
        bioInput.setMinLine(4)
        saveTextView.setOnClickListener(this::onSaveClick)

        bioInput.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                 bioInput.setError(null)
                // Any edit wipes the previous server error, and saving stays disabled while the
                // field is empty.
                saveTextView.setEnabled(!bioInput.isTextEmpty())


            }

            override fun afterTextChanged(s: Editable?) {}
        })
        observeViewModel()

    }

    private fun observeViewModel() {
        val owner = this

        // The view model is scoped to the fragment, while the observation is tied to the view
        // lifecycle. This must run before any save, since saveBio uses viewModel.
        viewModel = ViewModelProvider(owner).get(ProfileViewModel::class.java)
        viewModel.updateStatusLiveData.observe(viewLifecycleOwner) { outCome ->
            this.handleResult(outCome)
        }
    }

    /**
     * 直接处理来自被观察对象的数据发射或错误事件
     *  */
    private fun handleResult(result: Result<*>) {
        // Dismissed for every outcome, which pairs it with the show in saveBio.
        loadingDialog.dismiss()
        if (result is Result.Failure<*>) {
            val errorCode = result.error.message
            bioInput.setError(errorCode)
        } else if (result is Result.Success<*>) {
            // Listeners are told to refresh before this activity closes.
            RefreshBus.notifyListenersAsync()
            finishWithResult()
        }
    }
    private fun onSaveClick(view: View) {
        saveBio()
    }

    fun onCloseRequested() {
        // TextUtils.equals compares content, so retyping the original text counts as unchanged and
        // closes without a dialog.
        if (TextUtils.equals(initialBio, bioInput.text.toString())) {
            finishWithResult()
        } else {
            showDiscardDialog()
        }
    }

    private fun finishWithResult() {
        val resultIntent = Intent().apply {
            putExtra("type", EditProfileType.Bio.value)
            putExtra("value", bioInput.text.toString())
        }
        // The caller gets RESULT_OK with the Bio type and the current text, even when nothing
        // changed.
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }

    private fun showDiscardDialog() {
        //弹窗提示，是否放弃编辑
        val dialog = Dialog.DialogBuilder(getString(R.string.pf_discard_change_msg))
            .setMessageColor(R.color.charcoal_grey)
            .setCancelable(true)
            .setTitle(getString(R.string.pf_discard_change_title))
            .setNegativeText(getString(R.string.pf_discard))
            .setNegativeVisible(false)
            .setNegativeBold(true)
            .setPositiveText(getString(R.string.pf_keep))
            .setPositiveColor(R.color.dialog_cancel_color)
            .setPositiveListener(object : Dialog.DialogPositiveListener {
                // Keep saves rather than just dismissing; the screen then closes only through
                // handleResult on success.
                override fun onPositiveClick() {
                    //保存修改
                    saveBio()

                }

            })
            .setNegativeListener(object : Dialog.DialogNegativeListener {
                // Finishes without setResult, so the caller gets the default cancelled result and
                // no value.
                override fun onNegativeClick() {
                    //放弃修改并关闭
                    activity?.finish()
                }

            })
            .build()
        // The dialog is shown only while the fragment is attached to an activity.
        activity?.supportFragmentManager?.let {
            dialog.show(
                it,
                "bio_discard_dialog"
            )
        }
    }

    private fun saveBio() {
        loadingDialog.show()
        viewModel.updateStatus(bioInput.text.toString())
    }
}
