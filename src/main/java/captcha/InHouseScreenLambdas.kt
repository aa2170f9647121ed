/*
 * Holds reusable composable slots for the captcha screen: submit and cancel labels, a looping
 * Lottie loading animation, and clear and refresh icons. Each one is stored once as a lambda
 * value, so callers pass the same instance instead of building new content inline.
 */
package captcha

import android.animation.ValueAnimator
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.dorrimex.android.common.R

object InHouseScreenLambdas {
    /**
     * Converting 14.dp to sp through the current density keeps the label at a fixed size, whatever
     * the user's font scale is.
     */
    val submitButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.con_submit),
            fontSize = with(LocalDensity.current) { 14.dp.toSp() },
        )
    }

    /**
     * Uses the same density conversion as the submit label, so both buttons match.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.scw_cancel),
            fontSize = with(LocalDensity.current) { 14.dp.toSp() },
        )
    }

    val loadingLambda: @Composable () -> Unit = {
        AndroidView(
            factory = ::LottieAnimationView,
            update = {
                it.setAnimation(R.raw.scw_loading)
                it.setRepeatCount(ValueAnimator.INFINITE)
                it.playAnimation()
            },
        )
    }

    val clearIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.baseline_cancel_24),
            contentDescription = "clear text",
            tint = colorResource(id = R.color.icon_default_color),
        )
    }

    /**
     * The 9.dp padding spaces the white-tinted icon inside its row.
     */
    val refreshIconLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.refresh_icon),
            contentDescription = "refresh",
            modifier = Modifier.padding(9.dp),
            tint = colorResource(id = R.color.white),
        )
    }
}
