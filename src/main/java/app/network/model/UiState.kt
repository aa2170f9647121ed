/*
 * Screen state: idle, loading or loaded with an optional message, or an error with a message and a
 * code.
 */
package app.network.model

sealed class UiState {
    object Idle : UiState()
    data class Loading(val msg: String = "") : UiState()
    data class Loaded(val msg: String = "") : UiState()
    data class Error(val msg: String, val code: Int) : UiState()
}
