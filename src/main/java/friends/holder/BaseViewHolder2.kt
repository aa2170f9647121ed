/*
 * A base RecyclerView holder that inflates the given layout into the parent without attaching it,
 * and carries a selection callback for subclasses to use.
 */
package friends.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.spray.ui.SelectionCallback

abstract class BaseViewHolder2<T>(parent: ViewGroup, layoutRes: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    var listener : SelectionCallback<T>? = null

    abstract fun bind(data: T)

    open fun onRecycled() {}
}
