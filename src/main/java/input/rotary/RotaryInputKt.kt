/*
 * Attaches a rotary scroll callback to a modifier chain by appending an OnRotaryScrollEventElement
 * after the receiver.
 */
package input.rotary

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.rotary.OnRotaryScrollEventElement

fun Modifier.onRotaryScrollEvent(onRotaryScrollEvent: (RotaryScrollEvent) -> Boolean): Modifier = this then OnRotaryScrollEventElement(onRotaryScrollEvent)
