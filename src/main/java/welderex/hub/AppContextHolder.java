/*
 * Returns the package name of the statically held application context, or an empty string while
 * that context is still null.
 */
package welderex.hub;

import android.content.Context;

public final class AppContextHolder {
    public static Context appContext;

    public static final String getAppPackageName() {
        Context context = appContext;
        if (context == null) {
            context = null;
        }
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }
}
