/*
 * A context that is not itself an Activity, such as a wrapper or the application, makes this do
 * nothing.
 */
package screen

import android.app.Activity
import android.content.Context

/** Once a spray is posted, the post screen closes with a result for the screen that opened it. */
fun handleSprayPosted(context: Context) {
    if (context is Activity) {
        context.setResult(Activity.RESULT_OK)
        context.finish()
    }
}
