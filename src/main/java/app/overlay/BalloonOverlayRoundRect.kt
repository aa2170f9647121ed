/*
 * Overlay shape with separate horizontal and vertical corner radii.
 */
package app.overlay

data class BalloonOverlayRoundRect(
    val radiusX: Float,
    val radiusY: Float,
) : BalloonOverlayBase()
