package dialogs

import com.afollestad.materialdialogs.MaterialDialog as c_2

/**
 * Invokes every callback in this list with [dialog].
 */
fun List<c_2.() -> Unit>.invokeAll(dialog: c_2) = forEach { it.invoke(dialog) }
