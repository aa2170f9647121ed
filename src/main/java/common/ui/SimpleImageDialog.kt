/*
 * Shows a dialog of fixed width with a title, description, image, a primary button and an optional
 * second button, each given as a resource ID. Builder collects the values, create checks the
 * required ones and stores them in the fragment arguments, onCreate reads them back, and
 * onCreateDialog inflates the layout and binds them. The ButtonListener is kept in a field rather
 * than in the arguments, and either button calls it before dismissing.
 */
package common.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dorrimex.android.common.R
import app.common.DimensionUtils

class SimpleImageDialog : DialogFragment() {
    private var titleRes: Int = 0
    private var descriptionRes: Int = 0
    private var buttonRes: Int = 0
    private var imageRes: Int = 0
    /**
     * Held only in memory; create sets it, and it is not part of the arguments bundle.
     */
    private var listener: ButtonListener? = null
    /**
     * Zero means no second button, so the skip button keeps the visibility it has in the layout.
     */
    private var secondButtonRes: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.scw_dialog_simple_image)

        dialog.window?.also {
            val layoutParam = it.attributes as WindowManager.LayoutParams
            // Width is fixed at 300 dp converted to pixels; height follows the content.
            layoutParam.width = DimensionUtils.dpToPixels( 300f)
            layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParam
        }
        // onCreate runs before onCreateDialog, so the resource fields already hold the argument
        // values here.
        bindContent(dialog)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keys must match the ones written in create; getInt returns 0 for a missing key.
        arguments?.also { args ->
            titleRes = args.getInt("title")
            descriptionRes = args.getInt("description")
            buttonRes = args.getInt("button")
            secondButtonRes = args.getInt("second_button")
            imageRes = args.getInt("image")
            // When the key is absent, cancelable defaults to true, matching the Builder default.
            isCancelable = args.getBoolean("cancelable", true)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Detach a previous instance of this dialog before showing it again
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // Any exception from removing or showing is printed and swallowed, so callers never
            // see it and the dialog may simply not appear.
            e.printStackTrace()
        }
    }

    private fun bindContent(dialog: Dialog) {
        dialog.findViewById<TextView>(R.id.dialog_title).setText(titleRes)
        dialog.findViewById<TextView>(R.id.dialog_description).setText(descriptionRes)
        dialog.findViewById<TextView>(R.id.btn_next).also {
            it.setText(buttonRes)
            it.setOnClickListener(::onNextClicked)
        }

        // The skip button is made visible and wired only when a second label was given.
        if (secondButtonRes != 0) {
            dialog.findViewById<TextView>(R.id.btn_skip).also {
                it.visibility = View.VISIBLE
                it.setText(secondButtonRes)
                it.setOnClickListener(::onSkipClicked)
            }
        }
        dialog.findViewById<AppCompatImageView>(R.id.iv_image).setImageResource(imageRes)
    }

    private fun onNextClicked(v: View) {
        // Each button calls the listener first, if one was set, and then dismisses.
        listener?.onClick()
        dismiss()
    }

    private fun onSkipClicked(v: View) {
        listener?.onSkip()
        dismiss()
    }


    interface ButtonListener {
        fun onSkip()
        fun onClick()
    }


    companion object Member {
        fun create(builder: Builder): SimpleImageDialog {
            val instance = SimpleImageDialog()
            instance.also {
                // Title, description, button and image are required, and zero counts as unset, so
                // the check fails here rather than when views are bound; for example, a builder
                // given only withTitle and withImage throws.
                if (builder.titleRes == 0
                    || builder.descriptionRes == 0
                    || builder.buttonRes == 0
                    || builder.imageRes == 0
                ) {
                    throw IllegalArgumentException("Some arguments are not set. Please check it again.")
                }
                val bundle = Bundle()
                bundle.putInt("title", builder.titleRes)
                bundle.putInt("description", builder.descriptionRes)
                bundle.putInt("button", builder.buttonRes)
                bundle.putInt("image", builder.imageRes)
                bundle.putBoolean("cancelable", builder.cancelable)
                // A zero second button is still written, and bindContent reads it as no skip
                // button.
                bundle.putInt("second_button", builder.secondButtonRes)
                it.arguments = bundle

                it.listener = builder.listener
            }
            return instance
        }
    }


    /**
     * Fluent collector whose setters are private, so values change only through the with methods;
     * build hands it to create for validation.
     */
    class Builder {
        var titleRes: Int = 0
            private set
        var descriptionRes: Int = 0
            private set
        var buttonRes: Int = 0
            private set
        var imageRes: Int = 0
            private set
        var secondButtonRes: Int = 0
            private set
        var listener: ButtonListener? = null
            private set
        /**
         * The dialog is cancelable unless withCancelable(false) is called.
         */
        var cancelable: Boolean = true
            private set

        fun withTitle(titleRes: Int): Builder {
            this.titleRes = titleRes
            return this
        }

        fun withDescription(strRes: Int): Builder {
            this.descriptionRes = strRes
            return this
        }

        fun withButton(buttonRes: Int): Builder {
            this.buttonRes = buttonRes
            return this
        }

        fun withSecondButton(secondButtonRes: Int): Builder {
            this.secondButtonRes = secondButtonRes
            return this
        }

        fun withImage(imageSrc: Int): Builder {
            this.imageRes = imageSrc
            return this
        }

        fun withListener(listener: ButtonListener): Builder {
            this.listener = listener
            return this
        }

        fun withCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun build(): SimpleImageDialog {
            return Member.create(this)
        }
    }
}
