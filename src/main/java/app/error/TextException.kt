/*
 * A throwable whose user-facing reason is Text rather than a message string.
 */
package app.error

import com.dorrimex.android.common.util.Text

open class TextException(val reason: Text) : Throwable()
