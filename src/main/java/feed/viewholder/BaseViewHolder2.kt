/*
 * Base RecyclerView holder: the constructor inflates layoutRes into parent without attaching it,
 * because RecyclerView adds item views itself; subclasses supply bind and may override onRecycled.
 */
package feed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import comments.OnItemClickListener

abstract class BaseViewHolder2<T>(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    var listener: OnItemClickListener<T>? = null

    abstract fun bind(data: T)

    open fun onRecycled() {}
}
