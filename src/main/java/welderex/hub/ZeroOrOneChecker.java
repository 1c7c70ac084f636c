/*
 * Singleton check that accepts only 0 and 1; every other int fails, negatives included.
 */
package welderex.hub;

public final class ZeroOrOneChecker implements we5 {

    public static final ZeroOrOneChecker INSTANCE = new ZeroOrOneChecker();

    @Override
    public final boolean a(int value) {
        return value == 0 || value == 1;
    }
}
