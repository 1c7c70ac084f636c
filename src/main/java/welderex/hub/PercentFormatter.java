package welderex.hub;

import java.text.DecimalFormat;

public final class PercentFormatter
extends ChartValueFormatter {
    public final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public final String formatLabel(float f) {
        return this.format.format(f) + " %";
    }

    @Override
    public final String formatValue(float f) {
        return this.format.format(f);
    }
}
