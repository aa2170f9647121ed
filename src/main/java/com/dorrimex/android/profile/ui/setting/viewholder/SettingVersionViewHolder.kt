/*
 * Shows the app version line and connects two extra views to the item's version listener.
 */
package com.dorrimex.android.profile.ui.setting.viewholder

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.context.AppContext
import com.dorrimex.android.profile.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import ui.items.VersionItem

class SettingVersionViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * These views are looked up once when the holder is built, unlike the other holders here,
     * which search for views on each bind.
     */
    val info: TextView = view.findViewById(R.id.info)
    val dev1: View = view.findViewById(R.id.dev_1)
    val dev2: View = view.findViewById(R.id.dev_2)

    fun setData(item: MultiItemEntity) {
        if (item is VersionItem) {
            // The version name is read from AppContext's cache under "version_name" and formatted
            // into the pf_version string.
            info.text = itemView.resources.getString(R.string.pf_version,
                AppContext.getCached("version_name"))
            // Each view passes its own id, so a single listener method can tell the two taps
            // apart.
            dev1.setOnClickListener {
                item.listener.onVersionClick(dev1.id)
            }
            dev2.setOnClickListener {
                item.listener.onVersionClick(dev2.id)
            }
        }
    }
}
