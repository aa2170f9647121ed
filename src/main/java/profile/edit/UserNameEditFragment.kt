/*
 * Edits the user name with the same save and close flow as the bio screen, but with a different
 * update call and stricter input. Typed or pasted text passes two filters in order: whitespace is
 * stripped, then the result is capped at 15 characters. A watcher clears errors and disables
 * saving while the field is empty. Saving shows the loading dialog and calls updateName, whose
 * observed outcome either shows an error on the field or refreshes listeners and returns the name
 * to the calling activity. Closing with unchanged text returns at once; otherwise a dialog offers
 * keeping or discarding.
 */
package profile.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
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
import com.dorrimex.android.common.widget.UserNameEditText
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.edit.data.EditProfileData
import app.ui.ext.hide
import app.ui.ext.show

/**
 * 编辑用户名
 * */
class UserNameEditFragment:BaseFragment(R.layout.pf_fragment_user_name) {
    private lateinit var userNameInput:UserNameEditText
    /**
     * Holds the raw argument value that onCloseRequested compares against; an empty string stands
     * for a missing argument.
     */
    private lateinit var initialUserName:String
    private lateinit var viewModel: ProfileViewModel
    /**
     * Filters run in array order, so the length limit counts only the characters left after
     * whitespace removal. Pasting "john smith" into an empty field inserts "johnsmith", 9
     * characters, which passes the 15 limit.
     */
    private val inputFilters = arrayOf<InputFilter>(
        InputFilter { source, start, end, dest, dstart, dend ->
            filterWhitespace(source, start, end, dest, dstart, dend)
        },
        InputFilter.LengthFilter(15)
    )
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.getParcelable<EditProfileData>("profile_data")

         userNameInput = view.findViewById(R.id.ed_user_name)
        val saveTextView = view.findViewById<TextView>(R.id.tv_save)

        userNameInput.setFilters(inputFilters)


        if(!TextUtils.isEmpty(data?.value)) {
            userNameInput.setText(data?.value)
        }
        initialUserName = data?.value?.toString().orEmpty()

        saveTextView.setOnClickListener(this::onSaveClick)

        userNameInput.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                userNameInput.setError(null)
                // Every edit clears the last server error and re-checks whether the field is
                // empty, which decides whether saving is allowed.
                saveTextView.setEnabled(!userNameInput.isTextEmpty())


            }

            override fun afterTextChanged(s: Editable?) {}
        })
        observeViewModel()
    }

    private fun observeViewModel() {
        val owner = this

        // The view model is scoped to the fragment, and the observation is tied to the view
        // lifecycle. viewModel must be set here before saveUserName can run.
        viewModel = ViewModelProvider(owner).get(ProfileViewModel::class.java)
        viewModel.updateNameLiveData.observe(viewLifecycleOwner) { outCome ->
            this.handleResult(outCome)
        }
    }

    /**
     * 直接处理来自被观察对象的数据发射或错误事件
     *  */
    private fun handleResult(result: Result<*>) {
        loadingDialog.dismiss()
        if (result is Result.Failure<*>) {
            // A failure keeps the screen open and shows the error's message on the field, so the
            // user can correct the name and save again.
            val errorCode = result.error.message
            userNameInput.setError(errorCode)
        } else if (result is Result.Success<*>) {
            RefreshBus.notifyListenersAsync()
            finishWithResult()
        }
    }

    /**
     * Keeps only the non-whitespace characters of source between start and end; dest and its
     * positions are ignored. Because a new String is always returned, the replacement is always
     * applied, and any spans in the source are dropped. For " a\tb " the result is "ab", and an
     * all-whitespace paste inserts nothing.
     */
    private fun filterWhitespace(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val sb = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (!Character.isWhitespace(c)) {
                sb.append(c)
            }
        }
        return sb.toString()
    }

    private fun onSaveClick(view: View) {
        saveUserName()
    }

    fun onCloseRequested() {
        // Content comparison means restoring the original name by hand also closes straight away,
        // with RESULT_OK.
        if (TextUtils.equals(initialUserName, userNameInput.text.toString())) {
            finishWithResult()
        } else {
            showDiscardDialog()
        }
    }

    private fun finishWithResult() {
        val resultIntent = Intent().apply {
            // Returns the Username type and the current field text, which the caller receives even
            // when the name is unchanged.
            putExtra("type", EditProfileType.Username.value)
            putExtra("value", userNameInput.text.toString())
        }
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
                // Keep saves the edit; the screen closes only if handleResult later sees success.
                override fun onPositiveClick() {
                    //保存修改
                    saveUserName()

                }

            })
            .setNegativeListener(object : Dialog.DialogNegativeListener {
                // Finishes without setResult, so the caller sees the default cancelled result.
                override fun onNegativeClick() {
                    //放弃修改并关闭
                    activity?.finish()
                }

            })
            .build()
        // Shown only when an activity is attached; otherwise the close request does nothing
        // visible.
        activity?.supportFragmentManager?.let {
            dialog.show(
                it,
                "name_discard_dialog"
            )
        }
    }

    private fun saveUserName() {
        // The loading dialog stays up until the observer delivers a result and handleResult
        // dismisses it.
        loadingDialog.show()
        viewModel.updateName(userNameInput.text.toString())
    }
}
