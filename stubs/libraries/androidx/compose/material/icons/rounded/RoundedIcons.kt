/*
 * Stand-in for the rounded Material icons that the captcha screen uses: plain placeholder shapes,
 * one solid shape each (Clear a disc, Refresh a triangle), drawn in the icon's tint.
 */
package androidx.compose.material.icons.rounded

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

private fun placeholder(name: String, shape: PathBuilder.() -> Unit): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
        .addPath(pathData = PathData(shape), fill = SolidColor(Color.Black))
        .build()

private val clear: ImageVector by lazy {
    placeholder("Rounded.Clear") {
        moveTo(12f, 4f)
        arcTo(8f, 8f, 0f, true, true, 11.99f, 4f)
        close()
    }
}

private val refresh: ImageVector by lazy {
    placeholder("Rounded.Refresh") {
        moveTo(12f, 4f)
        lineTo(20f, 19f)
        lineTo(4f, 19f)
        close()
    }
}

val Icons.Rounded.Clear: ImageVector
    get() = clear

val Icons.Rounded.Refresh: ImageVector
    get() = refresh
