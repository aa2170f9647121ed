/*
 * Generic holder base, without feedData; subclasses bind T and wire their own clicks to
 * clickListener.
 */
package app.news.feed2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class GenericItemHolder<T>(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    /**
     * The holder only stores this listener; each subclass decides when to invoke it.
     */
    var clickListener: ArticleClickListener<T>? = null

    /**
     * 该位置的 Item 被添加到屏幕显示
     */
    open fun onAttach() {
    }

    /**
     * 该位置的 Item 被删除不再显示
     */
    open fun onDetach() {
    }

    /**
     * 该 ViewHolder 被回收
     */
    open fun onRecycled() {

    }

    abstract fun bind(data: T)

}
