/*
 * Turns an activity component of this app on or off through PackageManager, so its manifest entry
 * can be hidden or shown at runtime.
 */
package app.common

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

object ActivityToggler {
    fun setActivityEnabled(
        context: Context,
        activityClass: Class<out Activity?>,
        enabled: Boolean,
    ) {
        // DONT_KILL_APP keeps the process running after the change, and the setting persists until
        // set again.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, activityClass),
            if (enabled) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            },
            PackageManager.DONT_KILL_APP,
        )
    }
}
