/*
 * Formats chart values with one decimal place and grouping separators. getFormattedValue appends "
 * %", so in an English locale 1234.56 gives "1,234.6 %", while formatValue leaves the sign off.
 */
package welderex.hub;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public final class PercentFormatter
extends ValueFormatter {
    public final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public final String getFormattedValue(float f) {
        return this.format.format(f) + " %";
    }

    public final String formatValue(float f) {
        return this.format.format(f);
    }
}
