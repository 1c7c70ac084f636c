/*
 * Default stroke and shadow settings: enabled, width and radius of 5, a black shadow, and an x
 * offset of 10 dp converted to pixels.
 */
package welderex.hub;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public abstract class StrokeStyle {
    public boolean enabled = true;

    public float strokeWidth = 5f;

    public float shadowRadius = 5f;

    public float shadowDx = Utils.convertDpToPixel(10f);

    public int shadowColor = Color.BLACK;
}
