package dialogs

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Invokes every callback in this list with [dialog].
 */
fun List<MaterialDialog.() -> Unit>.invokeAll(dialog: MaterialDialog) = forEach { it.invoke(dialog) }
