/*
 * Supplies one lazily created, shared SecureRandom and uses it to produce two random bytes per
 * call.
 */
package welderex.hub;

import java.security.SecureRandom;

public final class SecureRandomUtil {
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * volatile lets the unlocked first check in getInstance safely see an instance published by
     * another thread.
     */
    public static volatile SecureRandom instance = null;

    public static SecureRandom getInstance() {
        // Checks once without the lock for speed and again inside it, so two threads racing at
        // startup still create only one instance.
        if (instance != null) return instance;
        synchronized (SecureRandomUtil.class) {
            if (instance == null) instance = new SecureRandom();
            return instance;
        }
    }

    public static byte[] randomBytes() {
        // Each call returns a fresh two-byte array, giving 65536 possible values.
        byte[] randomBytes = new byte[2];
        getInstance().nextBytes(randomBytes);
        return randomBytes;
    }
}
