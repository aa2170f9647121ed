/*
 * Creates a KProgressHUD that the user cannot cancel; the caller still has to show it and dismiss
 * it.
 */
package app.common

import android.content.Context
import com.kaopiz.kprogresshud.KProgressHUD

/** Builds the loading indicator that screens show while a request runs. */
object ProgressHudFactory {
    fun create(context: Context): KProgressHUD = KProgressHUD.create(context).setCancellable(false)
}
