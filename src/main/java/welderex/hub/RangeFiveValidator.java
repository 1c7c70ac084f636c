/*
 * Singleton IntVerifier that accepts exactly the values 0 through 4, so 5 and any negative value
 * fail.
 */
package welderex.hub;

public final class RangeFiveValidator implements IntVerifier {
    public static final RangeFiveValidator INSTANCE = new RangeFiveValidator();

    @Override
    public final boolean isInRange(int n) {
        return n == 0 || n == 1 || n == 2 || n == 3 || n == 4;
    }
}
