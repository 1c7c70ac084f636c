/*
 * Static helper that applies the given Outline to a RenderNode through RenderNode.setOutline.
 */
package welderex.hub;

import android.graphics.Outline;
import android.graphics.RenderNode;

public final class RenderOutlineHelper {
    public static void setRenderOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }
}
