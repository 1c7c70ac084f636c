/*
 * Passes an int focusable mode straight to View.setFocusable on the given view.
 */
package welderex.hub;

import android.view.View;

public final class ViewFocusUtils {

    public static void setFocusableState(int focusable, View view) {
        view.setFocusable(focusable);
    }
}
