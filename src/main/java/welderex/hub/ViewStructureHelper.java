/*
 * Marks a ViewStructure as visible; 0 is View.VISIBLE.
 */
package welderex.hub;

import android.view.ViewStructure;

public final class ViewStructureHelper {
    public static void makeVisible(ViewStructure structure) {
        structure.setVisibility(0);
    }
}
