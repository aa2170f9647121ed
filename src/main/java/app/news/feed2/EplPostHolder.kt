/*
 * A row that uses the post layout for this section.
 */
package app.news.feed2

import android.view.ViewGroup
import com.dorrimex.android.news.R

class EplPostHolder(parent: ViewGroup) : EplViewHolder(parent, R.layout.sns_epl_item_post)
