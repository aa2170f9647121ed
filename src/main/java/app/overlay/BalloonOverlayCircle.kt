/*
 * Overlay shape described by a single radius.
 */
package app.overlay

data class BalloonOverlayCircle(
    val radius: Float,
) : BalloonOverlayBase()
