package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates an item view with this group's context, without attaching it to the group.
 */
fun ViewGroup.inflateItemView(layoutResId: Int): View {
    // Passing the group as root lets its LayoutParams apply to the view's layout attributes, while
    // false leaves attaching to the caller, such as a RecyclerView.
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
