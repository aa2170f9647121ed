/*
 * Tap callback carrying the Spray, its view, its own position and a platform position.
 */
package app.spray.listener

import android.view.View
import com.dorrimex.android.spray.data.interact.Spray

interface SprayClickListener {
    fun onSprayClick(spray: Spray, itemView: View, sprayPosition: Int, platformPosition: Int)
}
