/*
 * Modifier node that forwards rotary events to two replaceable lambdas, one per callback. Either
 * lambda may be null, and a null lambda makes its callback return false.
 */
package input.rotary

import androidx.compose.ui.Modifier

/**
 * Node that handles rotary events.
 */
internal class RotaryScrollHandlerNode(
    var onEvent: ((RotaryScrollEvent) -> Boolean)?,
    var onPreEvent: ((RotaryScrollEvent) -> Boolean)?
) : Modifier.Node(), RotaryScrollHandler {

    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean =
        onEvent?.invoke(event) ?: false

    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean =
        onPreEvent?.invoke(event) ?: false
}
