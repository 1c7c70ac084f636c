/*
 * Maps mode 1 to 6 and mode 2 to 1; any other mode throws NullPointerException.
 */
package welderex.hub;

public final class ModeMapper {
    public static int modeToValue(int n) {
        if (n == 1) {
            return 6;
        }
        if (n != 2) {
            throw null;
        }
        return 1;
    }
}
