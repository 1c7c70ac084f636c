package welderex.hub;

/**
 * Shared constants of the image-loading copies.
 */
public final class HexDigits {
    /** The hexadecimal digits, lower case. */
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    private HexDigits() {
    }
}
