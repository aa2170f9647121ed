/*
 * Holds one status check that a group chat screen runs on each ImageStatus its view model posts;
 * it keeps no state.
 */
package com.dorrimex.android.chat.ui.chatroom

import app.state.ImageStatus

/**
 * Runs onMessage once the group request is done: the group chat's view model posts Idle when it
 * starts and Loading when it has succeeded (leaving the group).
 */
fun handleResult(state: ImageStatus, onMessage: () -> Unit) {
    // Idle and every other status do nothing here, so onMessage runs only for the status that
    // marks success.
    if (state is ImageStatus.Loading) onMessage()
}
