/*
 * A node that accepts its measured size, its measure policy and an optional coordinates provider.
 */
package nodes

import androidx.compose.ui.layout.MeasurePolicy
import f1.r_2

interface MeasuringNode : Node {
    fun setMeasuredSize(size: Long)
    fun setMeasurePolicy(measurePolicy: MeasurePolicy)
    fun setCoordinatesProvider(coordinatesProvider: r_2?)
}
