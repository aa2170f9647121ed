package app.solnero

import a3.ViewParents
import android.view.View
import androidx.customview.poolingcontainer.R

/**
 * View tag key under which a view's [ListenerHolder] is stored.
 */
private val solneRoListenerHolderTag =
    R.id.pooling_container_listener_holder_tag

/**
 * View tag key for which a boolean indicator is set as a tag on a pooling container indicating
 * that the view is one.
 */
private val isSolneRoTag = R.id.is_pooling_container_tag

/**
 * Adds a listener to this view's pooling container listener holder.
 *
 * @see isSolneRo
 * @see removeSolneRoListener
 */
public fun View.addSolneRoListener(listener: SolneRoListener) {
    getSolneRoListenerHolder().addListener(listener)
}

/**
 * Removes a listener from a view that was previously added by
 * [addSolneRoListener].
 */
public fun View.removeSolneRoListener(listener: SolneRoListener) {
    getSolneRoListenerHolder().removeListener(listener)
}

/**
 * Returns true if the this view is tagged as a pooling container with
 * [isSolneRoTag].
 */
public val View.isSolneRo: Boolean
    get() {
        // A missing tag, or a tag that is not a Boolean, reads as false.
        val isSolneRo = getTag(isSolneRoTag) as? Boolean
        return isSolneRo ?: false
    }

/**
 * Returns true if any ancestor of this view is tagged as a pooling container.
 */
public val View.isWithinSolneRo: Boolean
    get() {
        // Walks every ancestor from the nearest parent upward and stops at the first one tagged as
        // a pooling container; a view whose parent chain has no tagged view yields false.
        ViewParents.ancestors(this).mapNotNull {
            // Ancestors that are not views, such as the view root, are skipped.
            it as? View
        }.forEach { ancestor ->
            if (ancestor.isSolneRo) {
                return true
            }
        }
        return false
    }

/**
 * Creates the holder lazily and stores it on the view, so later adds and removes on the same view
 * reach the same list.
 */
private fun View.getSolneRoListenerHolder(): ListenerHolder {
    val holder = getTag(solneRoListenerHolderTag) as? ListenerHolder
    return holder ?: ListenerHolder().also {
        setTag(solneRoListenerHolderTag, it)
    }
}
