/*
 * Pairs an Android Context with a string key, both fixed at construction, as a ContextProvider.
 */
package welderex.hub;

import android.content.Context;

public class ContextKey implements ContextProvider {
    public final Context context;
    public final String key;

    public ContextKey(Context context, String str) {
        this.context = context;
        this.key = str;
    }
}
