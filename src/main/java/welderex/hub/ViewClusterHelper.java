/*
 * Static helper that sets the next keyboard navigation cluster id on a view.
 */
package welderex.hub;

import android.view.View;

public final class ViewClusterHelper {
    public static void setClusterForwardId(int nextId, View view) {
        view.setNextClusterForwardId(nextId);
    }
}
