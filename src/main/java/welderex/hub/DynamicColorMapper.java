/*
 * Maps a DynamicScheme to a MaterialDynamicColors result picked by mode: mode 0 calls s0, and
 * every other mode calls g.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorMapper implements Function {
    public final int mode;

    public DynamicColorMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object input) {
        // An input that is not a DynamicScheme fails the cast with ClassCastException.
        switch (this.mode) {
        case 0:
            return MaterialDynamicColors.s0((DynamicScheme)input);
        default:
            return MaterialDynamicColors.g((DynamicScheme)input);
        }
    }
}
