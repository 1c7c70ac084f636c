/*
 * Shared filter that accepts only the state values 0 and 1 and rejects every other int.
 */
package welderex.hub;

public final class BinaryStateFilter implements StateFilter {
    public static final BinaryStateFilter INSTANCE = new BinaryStateFilter();

    @Override // welderex.hub.StateFilter
    public final boolean accepts(int i) {
        return i == 0 || i == 1;
    }
}
