/*
 * Passes spacing extra and multiplier to the builder's setLineSpacing, in that order.
 */
package welderex.hub;

import android.text.StaticLayout;

public final class StaticLayoutHelper {

    public static void applyLineSpacing(StaticLayout.Builder builder, float spacingExtra, float spacingMult) {
        builder.setLineSpacing(spacingExtra, spacingMult);
    }
}
