/*
 * Returns only the LTE readings from a SignalStrength, using the class-filtered
 * getCellSignalStrengths, which needs API level 29.
 */
package welderex.hub;

import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;

import java.util.List;

public final class SignalStrengthUtil {
    public static List getLteCellStrengths(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class);
    }
}
