/*
 * Holder for text sprays that uses only the base holder's binding, applied to the text layout.
 */
package spray

import android.view.ViewGroup
import com.dorrimex.android.spray.R

class TextViewHolder(parent: ViewGroup) : BaseSprayViewHolder(parent, R.layout.spr_item_spray_text)
