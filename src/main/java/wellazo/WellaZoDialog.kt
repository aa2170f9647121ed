/*
 * Shows a non-cancelable age confirmation dialog and sends the answer to the server. showDialog
 * builds a description with two bold phrases, a checkbox that gates OK, and a later button. Each
 * button submits true or false through submitVerifyStatus and closes the dialog. The server result
 * reaches the optional callback through VerifyStatusObserver, while needsVerification and
 * isNotFound read the status kept in UserSession.
 */
package wellazo

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import app.common.ValueCallback

import app.config.AppConfigAccessor

import app.network.ApiClient

import app.network.model.AccessTokenData

import session.UserSession

import app.ui.ext.applySchedulers

import app.verify.VerificationStatus

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView

import com.google.android.material.checkbox.MaterialCheckBox
import com.dorrimex.android.common.R
import com.dorrimex.android.common.wellazo.data.WellaZoStatus

object WellaZoDialog {

    /**
     * action, if given, gets the server result later, not the button that was pressed.
     */
    fun showDialog(context: Context, action: ValueCallback<Boolean>? = null) {
        val dialog = MaterialDialog(context)
        val view = dialog.customView(R.layout.scw_dialog_age_verification, null, false, true, false, false)
            .getCustomView()
        val okButton = view.findViewById<TextView>(R.id.btn_ok)
        // Starts disabled; only the checkbox listener turns it on.
        okButton.isEnabled = false
        okButton.setOnClickListener {
            onConfirm(action, dialog, it)
        }
        val description = view.findViewById<TextView>(R.id.txt_description)
        val content = SpannableString(context.getString(R.string.scw_over_the_legal_age_description))
        var bookingCode = context.getString(R.string.scw_booking_code_converter)
        // Each bold phrase must occur in the description string, since its index sets where the
        // span starts and ends.
        var startIndex = content.indexOf(bookingCode)
        content.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            startIndex + bookingCode.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bookingCode = context.getString(R.string.scw_edit_profile_page)
        startIndex = content.indexOf(bookingCode)
        content.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            startIndex + bookingCode.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        description.text = content
        // Lets clickable spans in the description react to taps.
        description.movementMethod = LinkMovementMethod.getInstance()
        val checkbox = view.findViewById<MaterialCheckBox>(R.id.checkbox_over_the_legal_age)
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(okButton,buttonView, isChecked)
        }
        // Set after the listener is attached, so a change to checked runs the listener and enables
        // OK.
        checkbox.isChecked = true
        val laterAction = view.findViewById<TextView>(R.id.btn_later)
        laterAction.setOnClickListener {
            onDecline(action, dialog, it)
        }
        // With auto-dismiss off and cancel disabled, only the two handlers below close the dialog.
        dialog.noAutoDismiss()
        dialog.cancelable(false)
        dialog.show()
    }

    /**
     * Dismisses right after sending, without waiting for the request.
     */
    private fun onConfirm(action: ValueCallback<Boolean>?, dialog: MaterialDialog, view: View) {
        submitVerifyStatus(true, action)
        dialog.dismiss()
    }

    private fun onCheckedChanged(okButton:TextView,buttonView: CompoundButton, isChecked: Boolean) {
        okButton.isEnabled = isChecked
    }

    /**
     * Records that the prompt was shown before sending false, which makes needsVerification return
     * false from then on.
     */
    private fun onDecline(action: ValueCallback<Boolean>?, dialog: MaterialDialog, view: View) {
        AppConfigAccessor.setHasAgeVerificationPrompted(true)
        submitVerifyStatus(false, action)
        dialog.dismiss()
    }

    /**
     * True only while the stored status is still Unknown and the user has not declined before.
     */
    fun needsVerification(): Boolean {
        return UserSession.getWellaZoStatus() == VerificationStatus.Unknown.value && !AppConfigAccessor.isHasAgeVerificationPrompted
    }

    fun isNotFound(): Boolean {
        return UserSession.getWellaZoStatus()  == VerificationStatus.NotFound.value
    }

    fun submitVerifyStatus(verified: Boolean, action: ValueCallback<Boolean>?) {
        ApiClient.getInstance()
            .api
            .submitAgeVerification(WellaZoStatus(verified))
            .applySchedulers(io.reactivex.schedulers.Schedulers.io())
            .subscribe(VerifyStatusObserver(action))
    }

    /**
     * On error the callback gets false. On success a non-empty token is saved first, then the
     * callback gets whether the session status now reads Verified, whichever answer was sent.
     */
    private class VerifyStatusObserver(private val callback: ValueCallback<Boolean>?) :
        io.reactivex.observers.DisposableSingleObserver<AccessTokenData>() {

        override fun onError(error: Throwable) {
            callback?.accept(false)
        }

        override fun onSuccess(response: AccessTokenData) {
            if(response.accessToken.isNotEmpty()){
                UserSession.saveAccessToken(response.accessToken)
            }
            callback?.accept(UserSession.getWellaZoStatus() == VerificationStatus.Verified.value)
        }
    }
}
