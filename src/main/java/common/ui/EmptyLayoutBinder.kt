/*
 * Fills an empty-state widget with a background color, image and description from a Payload, plus
 * a retry click listener, reusing the given layout or inflating a new one.
 */
package common.ui

import android.view.LayoutInflater
import android.view.View
import app.context.AppContext as ApplicationProxy
import com.dorrimex.android.common.R
import com.dorrimex.android.common.widget.CommonEmptyLayoutTop

object EmptyLayoutBinder {

    /**
     * All three fields are resource IDs; the background defaults to white.
     */
    data class Payload(val image: Int, val description: Int, val backgroundColor: Int = R.color.white)

    fun apply(
        layout: CommonEmptyLayoutTop?,
        payload: Payload,
        retryListener: View.OnClickListener?
    ): CommonEmptyLayoutTop {
        /**
         * With no existing layout, a new one is inflated from the application context with no
         * parent, so the caller must attach the returned view itself.
         */
        return layout?.also {
            it.withBackgroundColor(payload.backgroundColor)
                .withImage(payload.image)
                .withDescription(payload.description)
            it.setOnClickListener(retryListener)
        } ?: run {
            (LayoutInflater
                .from(ApplicationProxy.context)
                .inflate(R.layout.scw_empty_layout_top, null) as CommonEmptyLayoutTop
            ).also {
                it.withBackgroundColor(payload.backgroundColor)
                    .withImage(payload.image)
                    .withDescription(payload.description)
                it.setOnClickListener(retryListener)
            }
        }
    }
}
