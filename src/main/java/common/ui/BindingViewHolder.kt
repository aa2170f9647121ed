/*
 * Groupie view holder that keeps the view binding whose root it holds.
 */
package common.ui

import androidx.viewbinding.ViewBinding
import com.xwray.groupie.GroupieViewHolder

class BindingViewHolder<BINDING : ViewBinding>(val binding: BINDING) :
    GroupieViewHolder(binding.root)
