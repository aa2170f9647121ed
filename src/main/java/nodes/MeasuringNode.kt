package nodes

import androidx.compose.ui.layout.MeasurePolicy as a0_2
import f1.r_2

/**
 * The coordinates provider may be set to null; size and policy may not.
 */
interface MeasuringNode : Node {
    fun setMeasuredSize(size: Long)
    fun setMeasurePolicy(measurePolicy: a0_2)
    fun setCoordinatesProvider(coordinatesProvider: r_2?)
}
