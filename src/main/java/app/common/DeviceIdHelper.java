/*
 * Produces a device identifier by reading the platform Android ID through the context held by
 * AppContext. If isValidAndroidId accepts it, the result of HashUtils.hash in lowercase is
 * returned; otherwise a fresh random UUID is returned. Nothing is stored, so callers needing a
 * stable value must keep it.
 */
package app.common;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.context.AppContext;
import util.HashUtils;

import java.util.Locale;
import java.util.UUID;

public class DeviceIdHelper {

    public static String getDeviceId() {
        Context context = AppContext.instance.getContext();
        String identifier = null;
        try {
            // A failed lookup is swallowed and leaves identifier null, which then falls to the
            // random UUID branch.
            identifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
            // ignored
        }
        if (isValidAndroidId(identifier)) {
            identifier = HashUtils.hash(identifier).toLowerCase(Locale.US);
            new StringBuilder().append("create device id by AndroidId: ").append(identifier);
        } else {
            identifier = UUID.randomUUID().toString();
            new StringBuilder().append("create device id by Random-UUID: ").append(identifier);
        }
        return identifier;
    }

    public static boolean isValidAndroidId(final String androidId) {
        if ((androidId == null) || (androidId.length() < 10)) {
            return false;
        }
        if (TextUtils.equals("02:00:00:00:00:00", androidId)) {
            return false;
        }
        // Null, anything under 10 characters and the one fixed string are already rejected; the
        // rest pass only if some character is neither '0' nor ':', so 0000000000 fails and
        // 00000000a1 passes.
        for (int i = 0; i < androidId.length(); i++) {
            if ((androidId.charAt(i) != '0') && (androidId.charAt(i) != ':')) {
                return true;
            }
        }
        return false;
    }
}
