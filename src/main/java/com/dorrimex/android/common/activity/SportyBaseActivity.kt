/*
 * Base activity that shares one lazily built progress dialog among its subclasses, shows result
 * messages as toasts, and by default locks the screen to portrait in onCreate. The dialog is
 * created the first time loadingDialog, showLoading, dismissLoading or isLoadingShowing reads it,
 * so even calling dismissLoading or isLoadingShowing builds it.
 */
package com.dorrimex.android.common.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.kaopiz.kprogresshud.KProgressHUD
import app.common.ProgressHudFactory
import result.ResultHandler
import common.ui.ToastHelper
import app.ui.ext.show

abstract class SportyBaseActivity : AppCompatActivity(),
    ResultHandler {

    // Builds the loading dialog the first time it is needed
    private inner class LoadingDialogProvider : () -> KProgressHUD {

        override fun invoke(): KProgressHUD {
            return ProgressHudFactory.create(this@SportyBaseActivity)
        }
    }

    /**
     * Kotlin's lazy is synchronized by default, so the factory runs at most once for each activity
     * instance.
     */
    private val loadingDialogLazy = lazy(LoadingDialogProvider())

    val loadingDialog: KProgressHUD get() = loadingDialogLazy.value
    fun dismissLoading() = loadingDialog.dismiss()
    fun isLoadingShowing() = loadingDialog.isShowing
    fun showLoading() {
        loadingDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isPortraitLocked()) {
            try {
                // Any exception thrown while setting the orientation is swallowed, and the
                // activity keeps whatever orientation it already had.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: Exception) {
                // do nothing
            }
        }
    }

    /**
     * Subclasses override this to return false and skip the portrait lock.
     */
    open fun isPortraitLocked(): Boolean = true

    override fun onMessage(message: String) {
        ToastHelper.showMessage(message)
    }
}
