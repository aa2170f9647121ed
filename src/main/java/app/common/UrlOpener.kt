/*
 * Opens a URL in an external app and falls back to an in-app web bottom sheet when no app can take
 * the intent.
 */
package app.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentManager
import app.sheets.WebViewBottomSheetFragment

object UrlOpener {

    fun openUrl(context: Context, url: String, fm: FragmentManager) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // On API 30 and above, the intent resolves only to a default, non-browser handler app; if
        // none exists, startActivity throws and the bottom sheet opens. Below that, any browser
        // may open it. NEW_TASK allows a non-activity context.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER or Intent.FLAG_ACTIVITY_REQUIRE_DEFAULT
        } else {
            Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent.setFlags(flags)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showWebPage(url, fm)
        }
    }

    fun showWebPage(url: String, fm: FragmentManager) {
        val fragment = WebViewBottomSheetFragment.newInstance(url)
        // The class's simple name serves as the fragment tag.
        val tag = WebViewBottomSheetFragment::class.simpleName
        fragment.show(fm, tag)
    }
}
