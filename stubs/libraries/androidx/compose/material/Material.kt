/*
 * Stand-in for Compose Material (androidx.compose.material), which no registry serves at a version
 * beside the Compose 1.7.5 that the app builds with: only the members the in-house captcha screen
 * calls, built on Compose foundation and doing what each does (text, buttons, icons, a surface, a
 * progress indicator and an outlined text field's decoration).
 */
package androidx.compose.material

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
annotation class ExperimentalMaterialApi

/** The colour that text and icons take inside a button or a surface. */
val LocalContentColor = compositionLocalOf { Color.Black }

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
) {
    val style = TextStyle(
        color = if (color != Color.Unspecified) color else LocalContentColor.current,
        fontSize = if (fontSize != TextUnit.Unspecified) fontSize else 14.sp,
        textAlign = textAlign ?: TextAlign.Unspecified,
    )
    BasicText(text = text, modifier = modifier, style = style)
}

/** A button's background and content colours, enabled and disabled. */
class ButtonColors(
    private val background: Color,
    private val content: Color,
    private val disabledBackground: Color,
    private val disabledContent: Color,
) {
    fun backgroundColor(enabled: Boolean): Color = if (enabled) background else disabledBackground

    fun contentColor(enabled: Boolean): Color = if (enabled) content else disabledContent
}

object ButtonDefaults {
    val ContentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

    /**
     * These fixed colours are the defaults here, whereas Material's defaults come from
     * MaterialTheme.colors.
     */
    fun buttonColors(
        backgroundColor: Color = Color(0xFF1B8A3A),
        contentColor: Color = Color.White,
        disabledBackgroundColor: Color = Color(0xFFBDBDBD),
        disabledContentColor: Color = Color(0xFF616161),
    ) = ButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)

    fun textButtonColors(contentColor: Color = Color(0xFF1B8A3A)) =
        ButtonColors(Color.Transparent, contentColor, Color.Transparent, Color(0xFF9E9E9E))
}

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    CompositionLocalProvider(LocalContentColor provides colors.contentColor(enabled)) {
        // This Button sets no minimum size and no elevation, unlike Material's Button, which keeps
        // at least 64 by 36 dp and casts a shadow.
        Row(
            modifier = modifier
                .clip(RoundedCornerShape(4.dp))
                .background(colors.backgroundColor(enabled))
                .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
            content = content,
        )
    }
}

/**
 * This keeps Button's 16 dp content padding, whereas Material's TextButton uses 8 dp horizontally.
 */
@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    content: @Composable RowScope.() -> Unit,
) = Button(onClick = onClick, modifier = modifier, colors = colors, content = content)

@Composable
fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // No minimum touch size is set here, unlike Material's IconButton, which takes at least 48 dp.
    Box(modifier = modifier.clickable(role = Role.Button, onClick = onClick), contentAlignment = Alignment.Center) {
        content()
    }
}

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier.size(24.dp),
        colorFilter = if (tint != Color.Unspecified) ColorFilter.tint(tint) else null,
    )
}

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    Icon(rememberVectorPainter(imageVector), contentDescription, modifier, tint)

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = Color.White,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // Content keeps the outer LocalContentColor, whereas Material's Surface provides one that
    // matches its colour and also consumes the pointer input that lands on it.
    Box(modifier = modifier.shadow(elevation, shape).background(color, shape).clip(shape), contentAlignment = Alignment.Center) {
        content()
    }
}

/** A ring that tells a wait is under way (drawn still; its semantics say indeterminate progress). */
@Composable
fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Color = Color(0xFF1B8A3A)) {
    Canvas(modifier = modifier.progressSemantics().size(40.dp)) {
        drawArc(color = color, startAngle = -90f, sweepAngle = 270f, useCenter = false, style = Stroke(width = 4.dp.toPx()))
    }
}

/** An outlined field's border colours: focused, not focused, and in error. */
class TextFieldColors(private val focused: Color, private val unfocused: Color, private val error: Color, val cursor: Color) {
    fun borderColor(isFocused: Boolean, isError: Boolean): Color = when {
        isError -> error
        isFocused -> focused
        else -> unfocused
    }
}

object TextFieldDefaults {
    fun outlinedTextFieldColors(
        focusedBorderColor: Color = Color(0xFF1B8A3A),
        unfocusedBorderColor: Color = Color(0xFF9E9E9E),
        cursorColor: Color = Color(0xFF1B8A3A),
        errorBorderColor: Color = Color(0xFFD32F2F),
    ) = TextFieldColors(focusedBorderColor, unfocusedBorderColor, errorBorderColor, cursorColor)

    fun outlinedTextFieldPadding(start: Dp = 16.dp, top: Dp = 16.dp, end: Dp = 16.dp, bottom: Dp = 16.dp) =
        PaddingValues(start = start, top = top, end = end, bottom = bottom)

    /** The outline around a text field: its border follows focus and error, the trailing icon sits at its end. */
    @ExperimentalMaterialApi
    @Composable
    fun OutlinedTextFieldDecorationBox(
        value: String,
        innerTextField: @Composable () -> Unit,
        enabled: Boolean,
        singleLine: Boolean,
        visualTransformation: VisualTransformation,
        interactionSource: MutableInteractionSource,
        isError: Boolean = false,
        trailingIcon: @Composable (() -> Unit)? = null,
        colors: TextFieldColors = outlinedTextFieldColors(),
        contentPadding: PaddingValues = outlinedTextFieldPadding(),
    ) {
        val focused by interactionSource.collectIsFocusedAsState()
        // Value, enabled, singleLine and visualTransformation go unused here, and the border stays
        // 1 dp, whereas Material's box thickens it to 2 dp on focus and uses enabled to pick
        // disabled colours.
        Row(
            modifier = Modifier
                .border(1.dp, colors.borderColor(focused, isError), RoundedCornerShape(4.dp))
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.weight(1f)) { innerTextField() }
            trailingIcon?.invoke()
        }
    }
}
