/*
 * Holds a mutable snapshot of graphics layer values. It is filled from a layer scope or from
 * another snapshot, and compared field by field to detect a change.
 */
package nodes

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class LayerProperties {
    var alpha = 1.0f
    var scaleX = 1.0f
    var translationX = 0.0f
    var translationY = 0.0f
    var shadowElevation = 0.0f
    var rotationZ = 0.0f
    var cameraDistance = 8.0f
    /**
     * This is a packed Long rather than a TransformOrigin object, so sameAs compares it through
     * TransformOrigin.c.
     */
    var transformOrigin: Long = TransformOrigin.a.a()
    var rotationX = 0.0f

    fun copyFrom(other: LayerProperties) {
        alpha = other.alpha
        scaleX = other.scaleX
        translationX = other.translationX
        translationY = other.translationY
        shadowElevation = other.shadowElevation
        rotationZ = other.rotationZ
        rotationX = other.rotationX
        cameraDistance = other.cameraDistance
        transformOrigin = other.transformOrigin
    }

    /**
     * Floats compare with ==, so 0.0f and -0.0f match, while a NaN field never matches, even
     * against itself.
     */
    fun sameAs(other: LayerProperties): Boolean =
        (alpha == other.alpha) && scaleX == other.scaleX && translationX == other.translationX &&
            translationY == other.translationY && shadowElevation == other.shadowElevation &&
            rotationZ == other.rotationZ && rotationX == other.rotationX &&
            cameraDistance == other.cameraDistance && TransformOrigin.c(transformOrigin, other.transformOrigin)

    /**
     * Covers the same nine fields as copyFrom and sameAs, so a value read here is the one those
     * methods copy and compare.
     */
    fun readFrom(scope: GraphicsLayerScope) {
        alpha = scope.E()
        scaleX = scope.G0()
        translationX = scope.s0()
        translationY = scope.i0()
        shadowElevation = scope.w0()
        rotationZ = scope.S()
        rotationX = scope.Y()
        cameraDistance = scope.q0()
        transformOrigin = scope.u0()
    }
}
