/*
 * Shows a centred empty-state layout whose content depends on the PAGE_NUMBER argument: 0 binds
 * CHAT_ROOM_LIST_1, and any other number binds CHAT_ROOM_LIST_2.
 */
package app.chat

import android.os.Bundle
import android.view.View
import analytics2.EmptyLayoutBinder
import app.sheets.BaseFragment
import com.dorrimex.android.common.widget.CommonEmptyLayoutCenter
import com.dorrimex.chat.R

class EmptyStateFragment : BaseFragment(R.layout.cht_fragment_empty) {
    lateinit var layout: CommonEmptyLayoutCenter

    companion object {
        const val PAGE_NUMBER = "PAGE_NUMBER"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layout = view.findViewById(R.id.empty_layout)
        // With no arguments the layout stays unbound; a bundle lacking the key returns 0 from
        // getInt, giving page 0's content.
        val pageNumber = arguments?.getInt(PAGE_NUMBER) ?: return
        if (pageNumber == 0) {
            // Both branches pass an empty action lambda.
            EmptyLayoutBinder.bindCenterLayout(
                layout,
                EmptyLayoutBinder.CenterEmptyType.CHAT_ROOM_LIST_1
            ) {
            }
        } else {
            EmptyLayoutBinder.bindCenterLayout(
                layout,
                EmptyLayoutBinder.CenterEmptyType.CHAT_ROOM_LIST_2
            ) {
            }
        }
    }

}
