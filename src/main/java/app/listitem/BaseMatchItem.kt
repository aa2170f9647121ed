/*
 * Base for match rows built on BindingItem. The layout comes from layoutRes and unbinding is
 * optional; subclasses have to bind the status line, compute its text and say whether a match is
 * finished.
 */
package app.listitem

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import app.model.EventData
import common.ui.BindingViewHolder

/**
 * A match row of the live-score lists: its layout, its status line (time, period or result) and
 * whether the match is over, which decides if it can still be followed.
 */
abstract class BaseMatchItem<VB : ViewBinding>(layoutRes: Int, binder: (View) -> VB) :
    common.ui.BindingItem<VB>(layoutRes, binder) {

    /**
     * Open so that a subclass can swap the layout; layoutResId reads this property, not the
     * constructor value.
     */
    open val layoutRes: Int = layoutRes

    override fun layoutResId(): Int = layoutRes

    /**
     * Routes unbind to unbindViewHolder, which does nothing unless a row overrides it.
     */
    override fun unbind(viewHolder: BindingViewHolder<VB>) = unbindViewHolder(viewHolder)

    open fun unbindViewHolder(viewHolder: BindingViewHolder<VB>) {}

    abstract fun bindStatusText(viewHolder: BindingViewHolder<VB>)

    abstract fun getStatusText(context: Context, eventData: EventData): String

    abstract fun isFinished(eventData: EventData): Boolean
}
