package welderex.hub;

/**
 * Joins a word's part of speech and its definition into the one line the word-list items show.
 * Either part may be missing.
 */
public final class UrlEncoder {
    private UrlEncoder() {
    }

    public static String format(String first, String second) {
        String pos = first == null ? "" : first.trim();
        String def = second == null ? "" : second.trim();
        if (pos.isEmpty()) {
            return def;
        }
        if (def.isEmpty()) {
            return pos;
        }
        return pos + " " + def;
    }
}
