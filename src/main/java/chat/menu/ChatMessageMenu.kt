/*
 * Shows a popup menu for one chat message at the given coordinates, listing the entries of the
 * string array that the popup type selects, and turns the tapped entry into a Listener call by
 * matching its text. One MenuPopup is created per instance and reused by every showMenu call.
 */
package chat.menu

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.chat.data.ContentPopupType
import app.common.MenuPopup
import app.chat.model.ChatMessage
import com.dorrimex.chat.R
import app.ui.ext.show

class ChatMessageMenu(private val context: Context, private val listener: Listener) {

    private val menu: MenuPopup = MenuPopup(context)

    fun showMenu(anchorView: View?, viewContainer: ViewGroup, x: Float, y: Float, content: ChatMessage, type: ContentPopupType) {
        // type.content is used as a string-array resource id; the entries become the menu items in
        // array order.
        val menuItem = context.resources.getStringArray(type.content).toMutableList()
        menu.show(anchorView, viewContainer, Gravity.NO_GRAVITY, x, y, menuItem, object :
            MenuPopup.Callback {
            override fun onPreItemClick(
                adapterView: View,
                contentView: View,
                positionInAdapter: Int
            ): Boolean {
                return true
            }

            override fun onItemClick(view: View, position: Int, item: String) {
                // Branches compare the tapped text with localized strings in order, so array
                // entries must equal these strings exactly; any other entry does nothing.
                when (item) {
                    context.getString(R.string.scw_copy) -> {
                        listener.onCopy(content)
                    }
                    context.getString(R.string.scw_delete) -> {
                        listener.onDelete(content)
                    }
                    context.getString(R.string.scw_unsend) -> {
                        listener.onUnsend(content)
                    }
                    context.getString(R.string.scw_download) -> {
                        listener.onDownload(content)
                    }
                    context.getString(R.string.cht_report) -> {
                        listener.onReport(content)
                    }
                }
            }

        })
    }

    /**
     * Each callback receives the message given to showMenu.
     */
    interface Listener {
        fun onCopy(content: ChatMessage)

        fun onUnsend(content: ChatMessage)

        fun onDelete(content: ChatMessage)

        fun onReport(content: ChatMessage)

        fun onDownload(content: ChatMessage)
    }
}
