/*
 * Long-press callback; unlike the tap callback, the Spray and the view may be null.
 */
package app.spray.listener

import android.view.View
import com.dorrimex.android.spray.data.interact.Spray

interface SprayLongClickListener {
    fun onSprayLongClick(spray: Spray?, itemView: View?, sprayPosition: Int, platformPosition: Int)
}
