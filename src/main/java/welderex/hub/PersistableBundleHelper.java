/*
 * Static helper that stores the periodic flag in a PersistableBundle under the key
 * EXTRA_IS_PERIODIC.
 */
package welderex.hub;

import android.os.PersistableBundle;

public final class PersistableBundleHelper {
    public static void putPeriodic(PersistableBundle bundle, boolean val) {
        bundle.putBoolean("EXTRA_IS_PERIODIC", val);
    }
}
