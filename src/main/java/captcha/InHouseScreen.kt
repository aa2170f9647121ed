/*
 * Renders an in-house captcha dialog in Compose from one view-model state flow. InHouseScreen
 * collects the state and lays out a title, the captcha card, the answer field, an optional error
 * line and two buttons, with a blocking overlay stacked on top while loading. Each user action
 * goes back to the view model (updateImage, updateAnswer, verify, postRefreshEvent), which emits a
 * new state that recomposes the screen. CaptchaImage picks its content from the image state's
 * subtype, and AnswerTextField wraps BasicTextField in the outlined decoration to add a hint, an
 * error border and a clear icon. Every font size goes through dpToSp.
 */
package captcha

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import captchaimage.CaptchaImage as CaptchaImageState

import com.dorrimex.android.common.R
import com.dorrimex.android.common.util.resolve as toLocaleString

/**
 * In-house captcha screen: captcha image with refresh, answer field,
 * verify button, secondary button and a loading overlay.
 */
@Composable
internal fun InHouseScreen(
    modifier: Modifier = Modifier,
    viewModel: CaptchaInHouseViewModel = viewModel(),
) {
    // Subscribes to the view model's state flow; each emitted state recomposes the whole screen,
    // so every widget below reads one consistent snapshot.
    val state by viewModel.stateFlow.collectAsState()

    // IntrinsicSize.Max makes the Box exactly as tall as the Column's intrinsic height. The
    // overlay's fillMaxSize then covers only the dialog body, not the whole window.
    Box(
        modifier = modifier
            .width(280.dp)
            .height(IntrinsicSize.Max),
    ) {
        // The white Column is the visible dialog body; the loading overlay is its sibling in the
        // Box so it can sit on top of it.
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(start = 20.dp, top = 32.dp, end = 20.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // ── Title ────────────────────────────────────────────────────────
            Text(
                text = stringResource(R.string.con_inhouse_captcha_title),
                fontSize = 18.dp.dpToSp(),
            )

            // Fixed spacers set the vertical rhythm: 20dp under the title and 16dp around the
            // answer field.
            Spacer(Modifier.height(20.dp))

            // ── Captcha card ─────────────────────────────────────────────────
            CaptchaImage(
                state = state.image,
                modifier = Modifier
                    .width(240.dp)
                    .height(160.dp),
                onRefresh = viewModel::updateImage,
            )

            Spacer(Modifier.height(16.dp))

            // ── Hint text field ──────────────────────────────────────────────
            AnswerTextField(
                value = state.answer,
                isError = state.errorMessage.toLocaleString(LocalContext.current).isNotEmpty(),
                modifier = Modifier.width(240.dp),
                onValueChange = { viewModel.updateAnswer(it) },
            )

            // The error line is composed only for non-empty resolved text, so the field sits
            // directly above the verify button when there is no error.
            state.errorMessage.toLocaleString(LocalContext.current).takeIf { it.isNotEmpty() }?.let { hintError ->
                Text(
                    text = hintError,
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    color = colorResource(R.color.sporty_red),
                    fontSize = 12.dp.dpToSp(),
                )
            }

            Spacer(Modifier.height(16.dp))

            // ── Verify button ────────────────────────────────────────────────
            Button(
                onClick = viewModel::verify,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.canSubmit,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor         = colorResource(R.color.sporty_green),
                    contentColor            = Color.White,
                    disabledBackgroundColor = colorResource(R.color.btn_disabled),
                    disabledContentColor    = Color.White,
                ),
            ) {
                // The label is white in both states; only the background changes between green and
                // the disabled colour.
                Text(text = stringResource(R.string.block_btn_text))
            }

            // Only 4dp separate the two buttons, so the text button reads as a secondary action
            // under verify.
            Spacer(Modifier.height(4.dp))

            // ── Secondary text button ────────────────────────────────────────
            TextButton(
                onClick = { viewModel.postRefreshEvent() },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = colorResource(R.color.sporty_green),
                ),
            ) {
                // This button calls postRefreshEvent, a different view-model call from the card's
                // refresh button, which calls updateImage.
                Text(text = stringResource(R.string.block_text_reload_captcha))
            }
        }

        // ── Loading overlay ──────────────────────────────────────────────────
        if (state.isLoading) {
            // Drawn after the Column inside the same Box, so it stacks above the dialog body and
            // covers it while isLoading is true.
            WaitingProgress()
        }
    }
}

// ─── Captcha image card ───────────────────────────────────────────────────────

@Composable
private fun CaptchaImage(
    state: CaptchaImageState,
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit,
) {
    // Only Loaded and Error draw content. Loading keeps the card's 240x160 space through a Spacer
    // so the layout does not jump, and any other subtype falls to the empty else branch and takes
    // no space.
    when (state) {
        is CaptchaImageState.Loaded -> {
            // The image fills the card and the refresh button is layered over its bottom-end
            // corner.
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ) {
                // The image state's bitmap is wrapped for Compose with asImageBitmap at each
                // composition of this branch.
                Image(
                    bitmap = state.image.asImageBitmap(),
                    contentDescription = "captcha image",
                    modifier = Modifier.fillMaxSize(),
                )

                // Refresh button anchored to the bottom-end corner of the card
                RefreshButton(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(28.dp)
                        .align(Alignment.BottomEnd),
                    onClick = onRefresh,
                )
            }
        }

        is CaptchaImageState.Error -> {
            // The Error branch still shows a refresh button, so the user can ask for a new image
            // after a failed load.
            Box(
                modifier = modifier,
            ) {
                // Icon and message are centred in the full card area so the message takes the
                // place where the image would be.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.error_msg_icon),
                        contentDescription = "error msg icon",
                        modifier = Modifier.size(36.dp),
                        tint = colorResource(R.color.btn_disabled),
                    )
                    Spacer(Modifier.height(10.dp))
                    Text(
                        text = state.message.toLocaleString(LocalContext.current),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = colorResource(R.color.text_secondary),
                        fontSize = 12.dp.dpToSp(),
                        textAlign = TextAlign.Center,
                    )
                }

                // Same placement and callback as in the Loaded branch, so refresh stays in the
                // same spot whichever branch is shown.
                RefreshButton(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(28.dp)
                        .align(Alignment.BottomEnd),
                    onClick = onRefresh,
                )
            }
        }

        is CaptchaImageState.Loading -> {
            // An empty Spacer with the caller's modifier keeps the 240x160 slot reserved while the
            // image loads.
            Spacer(modifier)
        }

        else -> {}
    }
}

// ─── Refresh button ───────────────────────────────────────────────────────────

@Composable
private fun RefreshButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // contentPadding is zero because callers size this button to 28dp; the default padding would
    // leave almost no room for the icon.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.sporty_green),
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        Icon(
            imageVector = Icons.Rounded.Refresh,
            contentDescription = "refresh captcha",
        )
    }
}

// ─── Answer text field ────────────────────────────────────────────────────────
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AnswerTextField(
    value: TextFieldValue,
    isError: Boolean,
    modifier: Modifier = Modifier,
    onValueChange: (TextFieldValue) -> Unit,
) {
    // The same interaction source is given to BasicTextField and to the decoration box. The
    // decoration can only see focus, and switch to the focused border colour, through this shared
    // instance.
    val interactionSource = remember { MutableInteractionSource() }

    // Overrides the selection handle and highlight colours for this field only, with the highlight
    // at half opacity.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = colorResource(R.color.sporty_green),
            backgroundColor = colorResource(R.color.sporty_green).copy(alpha = 0.5f),
        ),
    ) {
        // The text style and cursor brush are built inside the provider; colorResource needs a
        // composable scope.
        val textStyle = TextStyle.Default.copy(
            color = colorResource(R.color.text_primary),
            fontSize = 14.dp.dpToSp(),
        )

        val cursorBrush = SolidColor(
            value = colorResource(R.color.sporty_green)
        )

        // BasicTextField holds the text and keyboard behaviour, and the decorationBox lambda draws
        // the outline, hint and clear icon around innerTextField.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp),
            textStyle = textStyle,
            singleLine = true,
            cursorBrush = cursorBrush,
            interactionSource = interactionSource,
        ) { innerTextField ->
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = "text",
                innerTextField = {
                    Box {
                        // The hint Text follows innerTextField in the same Box, so it overlaps the
                        // empty input at its start and disappears once any character is typed.
                        innerTextField()
                        // Hint shown while nothing has been typed
                        if (value.text.isEmpty()) {
                            Text(
                                text = stringResource(R.string.con_inhouse_captcha_hint),
                                color = colorResource(R.color.text_secondary),
                                fontSize = 14.dp.dpToSp(),
                            )
                        }
                    }
                },
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = isError,
                // Clear button, only while there is some input
                trailingIcon = if (value.text.isNotEmpty()) {
                    {
                        IconButton(
                            onClick = { onValueChange(TextFieldValue()) },
                            modifier = Modifier.size(20.dp),
                        ) {
                            Icon(
                                imageVector = Icons.Rounded.Clear,
                                contentDescription = null,
                            )
                        }
                    }
                } else null,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = colorResource(R.color.sporty_green),
                    unfocusedBorderColor = colorResource(R.color.text_secondary),
                    cursorColor = colorResource(R.color.sporty_green),
                ),
                contentPadding = TextFieldDefaults.outlinedTextFieldPadding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp,
                ),
            )
        }
    }
}

// ─── Waiting overlay ──────────────────────────────────────────────────────────

@Composable
private fun WaitingProgress() {
    // A clickable with no indication and an empty onClick consumes taps on the overlay. While
    // loading, the buttons and field underneath cannot be pressed, and no ripple shows.
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = {},
            )
            .fillMaxSize()
            .background(colorResource(R.color.white).copy(alpha = 0.8f)),
        contentAlignment = Alignment.Center,
    ) {
        // A 60dp white circle with elevation lifts the spinner off the translucent white backdrop.
        Surface(
            modifier = Modifier.size(60.dp),
            shape = CircleShape,
            color = colorResource(R.color.white),
            elevation = 10.dp,
        ) {
            CircularProgressIndicator(
                color = colorResource(R.color.sporty_green),
            )
        }
    }
}

// ─── Helpers ──────────────────────────────────────────────────────────────────

@Composable
private fun Dp.dpToSp(): TextUnit {
    // Converting with the current density divides by the user's font scale. At font scale 1.5,
    // 18.dp becomes 12.sp, which still renders 18dp tall, so text keeps a fixed size inside the
    // fixed-width dialog.
    val density = LocalDensity.current
    return with(density) { this@dpToSp.toSp() }
}
