/*
 * Stand-in for Compose Material's icons (material-icons-core), which no registry serves beside the
 * app's Compose: the icon sets the captcha screen names; each icon it uses is a plain placeholder
 * shape (icons/rounded).
 */
package androidx.compose.material.icons

/**
 * Material's Icons object also holds Filled, Outlined, Sharp and TwoTone.
 */
object Icons {
    object Rounded
}
