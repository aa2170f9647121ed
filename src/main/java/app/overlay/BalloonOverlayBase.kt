/*
 * Sealed root of the balloon overlay shapes, so a when over its subtypes can be exhaustive.
 */
package app.overlay

sealed class BalloonOverlayBase
