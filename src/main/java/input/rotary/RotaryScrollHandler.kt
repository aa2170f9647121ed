/*
 * Sealed node interface with two rotary event callbacks, each taking a RotaryScrollEvent and
 * returning a Boolean result.
 */
package input.rotary

import androidx.compose.ui.node.DelegatableNode

/**
 * Node that handles [RotaryScrollEvent]s.
 */
sealed interface RotaryScrollHandler : DelegatableNode {
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
