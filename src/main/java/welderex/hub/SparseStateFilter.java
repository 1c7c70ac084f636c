/*
 * Accepts only the state values 0, 1 and 3; every other int, 2 included, is rejected.
 */
package welderex.hub;

public final class SparseStateFilter implements StateFilter {
    public static final SparseStateFilter INSTANCE = new SparseStateFilter();

    @Override // welderex.hub.StateFilter
    public final boolean accepts(int i) {
        return i == 0 || i == 1 || i == 3;
    }
}
