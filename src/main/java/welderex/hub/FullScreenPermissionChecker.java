/*
 * Reports whether the app holds the full-screen intent permission, returning
 * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) from
 * Context.checkSelfPermission.
 */
package welderex.hub;

import android.Manifest;
import android.content.Context;

public final class FullScreenPermissionChecker {
    public static int checkFullScreenIntentPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.USE_FULL_SCREEN_INTENT);
    }
}
