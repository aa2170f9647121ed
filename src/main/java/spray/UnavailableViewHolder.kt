/*
 * Holder for unavailable sprays that adds nothing to the base holder's binding.
 */
package spray

import android.view.ViewGroup
import com.dorrimex.android.spray.R

class UnavailableViewHolder(parent: ViewGroup) : BaseSprayViewHolder(parent, R.layout.spr_item_spray_unavailable)
