/*
 * An image spray holder inflated from the plain image item layout.
 */
package spray

import android.view.ViewGroup
import com.dorrimex.android.spray.R

class SprayImageItemViewHolder(parent: ViewGroup) : SprayImageViewHolder(parent, R.layout.spr_item_spray_image)
