package welderex.hub;

/**
 * Shared constants of the image-loading copies.
 */
public final class Constants2 {
    /** The hexadecimal digits, lower case. */
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    private Constants2() {
    }
}
