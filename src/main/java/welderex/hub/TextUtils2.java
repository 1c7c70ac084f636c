/*
 * Small helpers for building text and checking a context argument.
 */
package welderex.hub;

import android.content.Context;

import java.util.LinkedHashMap;

public final class TextUtils2 {
    /**
     * Appends the decimal form of x to str; for example, ("id", 42) gives "id42".
     */
    public static String concat(String str, long x) {
        return new StringBuilder(str).append(x).toString();
    }

    public static void validateContext(Context context, String name) {
        // The name is passed along for the null check on the context.
        Intrinsics.checkNotNullParameter(context, name);
        new LinkedHashMap();
    }
}
