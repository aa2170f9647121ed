/*
 * Base for bottom-sheet dialogs that inflate a view binding, give the sheet a fixed height, and
 * show a progress HUD or toast messages. Subclasses pass their binding's inflate function, which
 * onCreateView calls. onViewCreated then sets a show listener that resizes the sheet and passes
 * its view to onBottomSheetShown, so subclasses that override onViewCreated must call super to
 * keep that sizing.
 */
package app.sheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorrimex.android.common.R
import app.common.DimensionUtils
import app.common.ProgressHudFactory
import core.ResultHandler
import common.ui.ToastHelper

abstract class BaseBottomSheetDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BottomSheetDialogFragment(), ResultHandler {
    //ViewBinding
    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    protected val binding
        get() = _binding!!

    /**
     * Built on first use, so the first showLoading or dismissLoading needs an attached context.
     */
    protected val loadingDialog by lazy { ProgressHudFactory.create(requireContext()) }

    /**
     * Example: with a screen height of 2000 and dpToPixels(74f) returning 222, the sheet is 1778
     * tall.
     */
    protected open fun getPeekHeight(): Int {
        return DimensionUtils.getScreenHeight() - DimensionUtils.dpToPixels(74f)
    }

    protected fun dismissLoading() {
        loadingDialog.dismiss()
    }

    protected fun showLoading() {
        loadingDialog.show()
    }

    protected open fun onBottomSheetShown(bottomSheet: View) {

    }

    private fun setupShowListener() {
        // Read once, when the listener is set, not each time the dialog shows.
        val peekHeight: Int = getPeekHeight()
        dialog?.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheetDialog: BottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet: View? =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            bottomSheet?.let {
                // Setting both the layout height and the peek height makes the sheet open at that
                // same height.
                it.layoutParams.height = peekHeight
                bottomSheetDialog.behavior.peekHeight = peekHeight

                // Re-layout the sheet's container so the new height is applied
                it.parent.parent.requestLayout()
                // Not called if the sheet view is not found.
                onBottomSheetShown(it)
            }
        }
    }

    override fun showMessage(message: String) {
        ToastHelper.showMessage(message)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupShowListener()
    }
}
