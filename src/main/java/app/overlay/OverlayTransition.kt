/*
 * Lists the two overlay transition modes: none or fade.
 */
package app.overlay

enum class OverlayTransition {
    NONE,
    FADE
}
