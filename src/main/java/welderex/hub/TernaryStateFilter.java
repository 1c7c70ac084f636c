/*
 * Accepts only the state values 0, 1 and 2; negative values and anything from 3 upward are
 * rejected.
 */
package welderex.hub;

public final class TernaryStateFilter implements StateFilter {
    public static final TernaryStateFilter INSTANCE = new TernaryStateFilter();

    @Override // welderex.hub.StateFilter
    public final boolean accepts(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
