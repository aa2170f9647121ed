/*
 * Shows an AlertDialog whose settings come from a DialogBuilder, which build() hands to a new
 * fragment as its spec. The builder collects the message, an optional title, colours, bold flags,
 * visibility and listeners for two buttons. onCreate closes any instance that has no spec, as
 * happens after a system restore. onCreateDialog reads spec, styles each text through styled(),
 * and sets the button handlers once the dialog shows. That is how a positive tap can keep the
 * dialog open.
 */
package app.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

/**
 * The app's confirm dialog: an optional title, a message and up to two buttons, each with its own
 * text, colour, weight and listener. Built through [DialogBuilder].
 */
class Dialog : DialogFragment() {

    /**
     * A fun interface, so callers can pass a lambda; it runs after the dialog is dismissed only
     * when positiveDismiss is true.
     */
    fun interface DialogPositiveListener {
        fun onPositiveClick()
    }

    /**
     * Runs after the negative tap has already called dismiss().
     */
    fun interface DialogNegativeListener {
        fun onNegativeClick()
    }

    /**
     * Set only by DialogBuilder.build(); reading it unset throws, so onCreate checks it before
     * onCreateDialog can run.
     */
    private lateinit var spec: DialogBuilder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the system without build(): its texts and listeners are gone, so it closes.
        if (!::spec.isInitialized) {
            // With showsDialog off, the fragment does not call onCreateDialog, which would read
            // the unset spec and throw.
            showsDialog = false
            // dismiss() throws once the host's state is saved; this variant removes the fragment
            // anyway.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(styled(spec.message, spec.messageColor, false))
        spec.title?.let { builder.setTitle(it) }
        // The null listener only creates the button; a listener passed here would always close the
        // dialog, so the click handling is set in the show listener instead.
        if (spec.positiveVisible) builder.setPositiveButton(styled(spec.positiveText, spec.positiveColor, spec.positiveBold), null)
        if (spec.negativeVisible) builder.setNegativeButton(styled(spec.negativeText, spec.negativeColor, spec.negativeBold), null)
        // Set on the fragment rather than the builder, because DialogFragment applies it to the
        // dialog it hosts, covering back presses and outside taps.
        isCancelable = spec.cancelable
        val dialog = builder.create()
        // The buttons are created while the dialog is shown, so their handlers are replaced only
        // then.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                // With positiveDismiss false, only the listener runs and the dialog stays open;
                // otherwise dismiss comes first.
                if (spec.positiveDismiss) dismiss()
                spec.positiveListener?.onPositiveClick()
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener {
                // Unlike the positive button, this one closes the dialog on every tap.
                dismiss()
                spec.negativeListener?.onNegativeClick()
            }
        }
        return dialog
    }

    /**
     * Spans the whole text. A colour of 0 means no resource, so the theme colour stays; for
     * example, ("OK", 0, true) gives bold OK in the default colour.
     */
    private fun styled(text: String, @ColorRes color: Int, bold: Boolean): CharSequence {
        val span = SpannableString(text)
        if (color != 0) span.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), color)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) span.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * Holds the settings as properties only Dialog reads; each setter returns the builder for
     * chaining, and button texts default to empty.
     */
    class DialogBuilder(val message: String) {
        var title: String? = null; private set
        var messageColor = 0; private set
        var cancelable = true; private set
        var positiveText = ""; private set
        var positiveColor = 0; private set
        var positiveBold = false; private set
        var positiveVisible = true; private set
        var positiveDismiss = true; private set
        var positiveListener: DialogPositiveListener? = null; private set
        var negativeText = ""; private set
        var negativeColor = 0; private set
        var negativeBold = false; private set
        var negativeVisible = true; private set
        var negativeListener: DialogNegativeListener? = null; private set

        fun setTitle(title: String) = apply { this.title = title }
        fun setMessageColor(@ColorRes color: Int) = apply { messageColor = color }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setPositiveText(text: String) = apply { positiveText = text }
        fun setPositiveColor(@ColorRes color: Int) = apply { positiveColor = color }
        fun setPositiveBold(bold: Boolean) = apply { positiveBold = bold }
        fun setPositiveVisible(visible: Boolean) = apply { positiveVisible = visible }
        /** Whether a tap on the positive button also closes the dialog. */
        fun setPositiveDismiss(dismiss: Boolean) = apply { positiveDismiss = dismiss }
        fun setPositiveListener(listener: DialogPositiveListener) = apply { positiveListener = listener }
        fun setNegativeText(text: String) = apply { negativeText = text }
        fun setNegativeColor(@ColorRes color: Int) = apply { negativeColor = color }
        fun setNegativeBold(bold: Boolean) = apply { negativeBold = bold }
        fun setNegativeVisible(visible: Boolean) = apply { negativeVisible = visible }
        fun setNegativeListener(listener: DialogNegativeListener) = apply { negativeListener = listener }

        /**
         * Hands over this builder itself, so setters called after build() still change a dialog
         * not yet created.
         */
        fun build(): Dialog = Dialog().also { it.spec = this }
    }
}
