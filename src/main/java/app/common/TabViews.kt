/*
 * Builds custom TabLayout tab views holding a name TextView and switches that text between bold
 * and normal. setTabBold relies on the scw_tab_name id that createTabView inflates.
 */
package app.common

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.context.AppContext
import com.google.android.material.tabs.TabLayout
import com.dorrimex.android.common.R

object TabViews {
    @JvmStatic
    fun createTabView(text: CharSequence): View {
        // Inflates with the application context and no parent, so the root's layout_ attributes
        // are not applied until the tab adds the view.
        val view = LayoutInflater.from(AppContext.instance.context).inflate(R.layout.scw_tab_view, null)
        val tvTabName = view.findViewById<View>(R.id.scw_tab_name) as TextView
        tvTabName.text = text
        return view
    }

    @JvmStatic
    fun setTabBold(
        tab: TabLayout.Tab?,
        isBold: Boolean,
    ) {
        // A null tab or a tab without a custom view is ignored.
        val tabView = tab?.customView ?: return
        val tvTabName = tabView.findViewById<View>(R.id.scw_tab_name) as TextView
        if (isBold) {
            tvTabName.setTypeface(null, Typeface.BOLD)
        } else {
            tvTabName.setTypeface(null, Typeface.NORMAL)
        }
    }
}
