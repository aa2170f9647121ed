/*
 * Singleton subtype meaning no overlay shape; it carries no data.
 */
package app.overlay

object BalloonOverlayNone : BalloonOverlayBase()
