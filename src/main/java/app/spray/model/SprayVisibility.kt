/*
 * Visibility choices for a spray, each with its int code.
 */
package app.spray.model

enum class SprayVisibility(val visibility: Int) {
    PUBLIC(20),
    FRIENDS(21)
}
