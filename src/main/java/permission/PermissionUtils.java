/*
 * Returns PackageManager.PERMISSION_DENIED (-1) otherwise; ContextCompat only reports the current
 * grant and never asks the user.
 */
package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Runtime permission checks: PackageManager.PERMISSION_GRANTED (0) when the app holds the permission. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
