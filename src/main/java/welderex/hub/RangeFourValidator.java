/*
 * Singleton IntVerifier that accepts only 0 through 3, so 4 and any negative value fail.
 */
package welderex.hub;

public final class RangeFourValidator implements IntVerifier {
    public static final RangeFourValidator INSTANCE = new RangeFourValidator();

    @Override
    public final boolean isInRange(int n) {
        return n == 0 || n == 1 || n == 2 || n == 3;
    }
}
