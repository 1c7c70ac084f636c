/*
 * Static helper that sets a RenderNode's camera distance to the given value.
 */
package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeUtil {
    public static void setCameraDistance(RenderNode renderNode, float f) {
        renderNode.setCameraDistance(f);
    }
}
