package core

import androidx.annotation.ColorRes
import com.dorrimex.android.common.R
import java.io.Serializable

/** One row of the generic options sheet; serializable because the sheet keeps its rows in its arguments. */
data class GenericOptionData(
    val title: String,
    val action: GenericOption,
    @ColorRes val titleColor: Int = R.color.text_primary,
    val alpha: Float = 1.0f
) : Serializable
